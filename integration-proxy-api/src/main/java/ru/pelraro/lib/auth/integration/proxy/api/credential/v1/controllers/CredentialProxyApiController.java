/*
 * Exposes credential management over HTTP: password change, block-status change, creation, lookup
 * by id, name, email or phone, filtered search, update and delete. Every handler passes its path,
 * body or query input to the one injected credential facade and wraps what it returns. The
 * controller keeps no state of its own. Lookups that get an Optional throw
 * CredentialNotFoundException when it is empty, so each successful lookup response carries a
 * credential.
 */
package ru.pelraro.lib.auth.integration.proxy.api.credential.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;
import ru.pelraro.lib.auth.service.facade.credential.resources.CredentialResource;

@RestController
@RequiredArgsConstructor
public class CredentialProxyApiController implements CredentialResource {

    private final CredentialServiceFacade credentialServiceFacade;

    /**
     * The path id and the JSON body go to the facade together, and the response holds the
     * credential the facade returns after the change.
     */
    @PostMapping("/api/v1/credentials/{id}/change-password")
    public SuccessApiResponse<CredentialResponse> changePassword(
        @PathVariable String id,
        @RequestBody ChangeCredentialPasswordRequest request
    ) {
        return SuccessApiResponse.of(credentialServiceFacade.changePassword(id, request));
    }

    @PostMapping("/api/v1/credentials/{id}/blocked-status-change")
    public SuccessApiResponse<CredentialResponse> changeStatus(@PathVariable String id) {
        // Takes only the path id and no body, and returns the credential as the facade leaves it
        // after the status change.
        return SuccessApiResponse.of(credentialServiceFacade.changeStatus(id));
    }

    @PostMapping(value = "/api/v1/credentials", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<CredentialResponse> create(@RequestBody CreateCredentialRequest request) {
        // The JSON body is deserialized into the create request and passed on as is. The response
        // holds the credential the facade created.
        return SuccessApiResponse.of(credentialServiceFacade.create(request));
    }

    @GetMapping(value = "/api/v1/credentials/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<CredentialResponse> findById(@PathVariable String id) {
        // Unlike the confirmation-code lookup, the not-found exception here is built with no
        // message, so the requested id is not echoed back.
        return SuccessApiResponse.of(credentialServiceFacade.findById(id)
            .orElseThrow(CredentialNotFoundException::new));
    }

    @GetMapping("/api/v1/credentials/username")
    public SuccessApiResponse<CredentialResponse> findByName(@RequestParam String name) {
        // The name comes from a required query parameter called name, so a request without it is
        // rejected by Spring before the facade is reached.
        return SuccessApiResponse.of(credentialServiceFacade.findByName(name)
            .orElseThrow(CredentialNotFoundException::new));
    }

    @GetMapping(value = "/api/v1/credentials", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<SearchResult<CredentialResponse>> find(@ModelAttribute FindCredentialWithFiltersRequest request) {
        // @ModelAttribute fills the filter request from query parameters. Filtering and paging are
        // left to the facade, and its SearchResult is passed through.
        return SuccessApiResponse.of(credentialServiceFacade.find(request));
    }

    @PutMapping("/api/v1/credentials/{id}")
    public SuccessApiResponse<CredentialResponse> update(
        @PathVariable String id,
        @RequestBody UpdateCredentialRequest updateCredentialRequest
    ) {
        // The path id names the credential to change and the body holds the new values; both reach
        // the facade in one call.
        return SuccessApiResponse.of(credentialServiceFacade.update(id, updateCredentialRequest));
    }

    @PostMapping(value = "/api/v1/credentials/{id}/blocked-status-change", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<CredentialResponse> changeBlockStatus(@PathVariable String id) {
        return SuccessApiResponse.of(credentialServiceFacade.changeStatus(id));
    }

    @DeleteMapping(value = "/api/v1/credentials/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public OkApiResponse delete(@PathVariable String id) {
        // The delete runs before the response is built, so an exception from the facade propagates
        // instead of producing OK. On success the response carries no payload.
        credentialServiceFacade.delete(id);
        return OkApiResponse.of();
    }

    @GetMapping(value = "/api/v1/credentials/email", produces = MediaType.APPLICATION_JSON_VALUE)
    @Override
    public SuccessApiResponse<CredentialResponse> findByEmail(String email) {
        // Same empty-to-exception handling as the other lookups, keyed here by email.
        return SuccessApiResponse.of(credentialServiceFacade.findByEmail(email)
            .orElseThrow(CredentialNotFoundException::new));
    }

    @GetMapping(value = "/api/v1/credentials/phone_number", produces = MediaType.APPLICATION_JSON_VALUE)
    @Override
    public SuccessApiResponse<CredentialResponse> findByPhoneNumber(String phone) {
        // Same handling keyed by phone. The path segment is phone_number with an underscore,
        // unlike the hyphenated segments in other paths.
        return SuccessApiResponse.of(credentialServiceFacade.findByPhoneNumber(phone)
            .orElseThrow(CredentialNotFoundException::new));
    }
}
