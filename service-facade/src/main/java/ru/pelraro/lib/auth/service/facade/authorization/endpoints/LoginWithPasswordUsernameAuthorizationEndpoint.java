package ru.pelraro.lib.auth.service.facade.authorization.endpoints;

import com.rcore.rest.api.commons.response.SuccessApiResponse;
import io.swagger.v3.oas.annotations.Operation;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.BasicUsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;

/**
 * Legacy username login, kept beside the one-step username login; only the request type tells the
 * two overloads apart.
 */
@Deprecated(forRemoval = true)
public interface LoginWithPasswordUsernameAuthorizationEndpoint {
    @Operation(summary = "Авторизация по username-паролю")
    @Deprecated(forRemoval = true)
    SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(
            BasicUsernameAuthorizationRequest request
    );
}
