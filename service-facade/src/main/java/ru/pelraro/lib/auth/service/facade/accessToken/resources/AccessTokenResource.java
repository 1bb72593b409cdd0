/*
 * Gathers the access token operations into one contract, so a class that implements it must supply
 * every method of the seven endpoint interfaces. They cover logout by credential, the two find
 * operations, JWT decode and encode, and forced expiry by status or by time. The Swagger tag
 * groups them all under one API heading in the generated documentation.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.DeactivateAccessTokenByCredentialEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.DecodeAccessTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.EncodeAccessTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.ExpireAccessTokenByStatusEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.ExpireAccessTokenByTimeEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.FindAccessTokenByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.accessToken.endpoints.FindAccessTokensEndpoint;

@Tag(name = "Access Token API", description = "API Токенов авторизации")
public interface AccessTokenResource extends
        DeactivateAccessTokenByCredentialEndpoint,

        FindAccessTokensEndpoint,
        FindAccessTokenByIdEndpoint,

        DecodeAccessTokenEndpoint,
        EncodeAccessTokenEndpoint,

        ExpireAccessTokenByStatusEndpoint,
        ExpireAccessTokenByTimeEndpoint {
}
