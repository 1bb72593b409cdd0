/*
 * Declares forcing the refresh token with the given id to expire by time; the reply carries no
 * payload.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

import io.swagger.v3.oas.annotations.Operation;

public interface ExpireRefreshTokenByTimeEndpoint {
    @Operation(summary = "Принудительная прострочка токена по времени")
    OkApiResponse expireByTime(String id);
}
