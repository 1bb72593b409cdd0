package ru.pelraro.lib.auth.service.facade.security.endpoints;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

public interface CurrentUserEndpoint {
    /**
     * Answers with the CredentialDetails of the holder of the given token.
     */
    SuccessApiResponse<CredentialDetails> getCurrentUserByToken(String token);
}
