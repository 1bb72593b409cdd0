package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;

/**
 * Returns a single access token looked up by its id.
 */
public interface FindAccessTokenByIdEndpoint {
    @Operation(summary = "Получение токена по ID")
    SuccessApiResponse<AccessTokenResponse> findById(String id);
}
