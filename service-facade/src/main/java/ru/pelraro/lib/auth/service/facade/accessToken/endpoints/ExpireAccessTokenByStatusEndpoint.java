/*
 * Declares forcing the status of an access token, chosen by id, to expire. The result is a bare OK
 * response.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import io.swagger.v3.oas.annotations.Operation;

public interface ExpireAccessTokenByStatusEndpoint {
    @Operation(summary = "Принудительная прострочка статуса токена")
    OkApiResponse expireByStatus(String accessTokenId);
}
