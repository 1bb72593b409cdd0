/*
 * Declares the credential operations: initialization, a check of whether initialization is
 * available, filtered search, lookups by phone number, email, id or name, creation, update, status
 * change, deletion, password change, and generation of a default credential from a given password.
 */
package ru.pelraro.lib.auth.integration.core.credential;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

public interface CredentialServiceFacade {
    CredentialResponse init(InitCredentialRequest request);

    /**
     * The result is a boxed Boolean, so a caller that unboxes it must allow for null.
     */
    Boolean checkInitAvailable();

    SearchResult<CredentialResponse> find(FindCredentialWithFiltersRequest request);

    /**
     * These single-credential lookups signal no match with an empty Optional rather than null.
     */
    Optional<CredentialResponse> findByPhoneNumber(String phoneNumber);

    Optional<CredentialResponse> findByEmail(String email);

    Optional<CredentialResponse> findById(String credentialId);

    Optional<CredentialResponse> findByName(String name);

    CredentialResponse create(CreateCredentialRequest request);

    /**
     * Update, changeStatus, delete and changePassword all take the target credential id separately
     * from any request body.
     */
    CredentialResponse update(String credentialId, UpdateCredentialRequest request);

    CredentialResponse changeStatus(String credentialId);

    void delete(String credentialId);

    CredentialResponse changePassword(String credentialId, ChangeCredentialPasswordRequest request);

    CredentialResponse generateDefaultCredential(String password);
}
