/*
 * Gathers the six refresh-token endpoint contracts into one interface, so a single implementing
 * class must supply all of them: search, lookup by id, JWT decode and encode, and both forced
 * expirations.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.DecodeRefreshTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.EncodeRefreshTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.ExpireRefreshTokenByStatusEndpoint;
import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.ExpireRefreshTokenByTimeEndpoint;
import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.FindRefreshTokenByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.refreshToken.endpoints.FindRefreshTokensEndpoint;

/**
 * The Swagger tag groups every operation inherited from these interfaces under one heading in the
 * generated API docs.
 */
@Tag(name = "Refresh Token API", description = "API Refresh Токенов")
public interface RefreshTokenResource extends FindRefreshTokensEndpoint,
        FindRefreshTokenByIdEndpoint,
        DecodeRefreshTokenEndpoint,
        EncodeRefreshTokenEndpoint,
        ExpireRefreshTokenByStatusEndpoint,
        ExpireRefreshTokenByTimeEndpoint {
}
