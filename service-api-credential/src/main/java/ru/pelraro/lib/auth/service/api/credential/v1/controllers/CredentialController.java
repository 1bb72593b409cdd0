/*
 * Exposes credential operations over HTTP under /api/v1/credentials. Each handler passes its path
 * variable, query parameter or bound request object straight to the injected
 * CredentialServiceFacade and wraps the result in a SuccessApiResponse, or in an OkApiResponse for
 * delete. Lookups by id, name, email and phone turn an empty Optional from the facade into a
 * CredentialNotFoundException rather than returning an empty payload. The controller keeps no
 * state besides the facade, so its handlers need no call order. Both blocked-status handlers
 * delegate to the same facade changeStatus call.
 */
package ru.pelraro.lib.auth.service.api.credential.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;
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

@Component
@RestController
@RequiredArgsConstructor
public class CredentialController implements CredentialResource {

    /**
     * The only collaborator, injected through the Lombok-generated constructor; every handler
     * below delegates to it.
     */
    private final CredentialServiceFacade credentialServiceFacade;

    @Override
    @PostMapping(value = "/api/v1/credentials/{id}/change-password")
    public SuccessApiResponse<CredentialResponse> changePassword(
        @PathVariable String id, @RequestBody ChangeCredentialPasswordRequest request) {
        // The id comes from the URL and the password data from the JSON body; the facade returns
        // the updated credential, which becomes the payload.
        return SuccessApiResponse.of(credentialServiceFacade.changePassword(id, request));
    }

    @Override
    @PostMapping("/api/v1/credentials/{id}/blocked-status-change")
    public SuccessApiResponse<CredentialResponse> changeStatus(@PathVariable String id) {
        // No body is read, so the new blocked state is decided entirely by the facade's
        // changeStatus for this id.
        return SuccessApiResponse.of(credentialServiceFacade.changeStatus(id));
    }

    @Override
    @PostMapping(value = "/api/v1/credentials", produces = "application/json")
    public SuccessApiResponse<CredentialResponse> create(@RequestBody CreateCredentialRequest request) {
        return SuccessApiResponse.of(credentialServiceFacade.create(request));
    }

    @Override
    @GetMapping(value = "/api/v1/credentials/{id}", produces = "application/json")
    public SuccessApiResponse<CredentialResponse> findById(@PathVariable String id) {
        // An empty Optional is turned into CredentialNotFoundException, so GET
        // /api/v1/credentials/abc with no such id throws instead of returning a null payload.
        return SuccessApiResponse.of(credentialServiceFacade.findById(id)
                                                      .orElseThrow(CredentialNotFoundException::new));
    }

    @Override
    @GetMapping("/api/v1/credentials/username")
    public SuccessApiResponse<CredentialResponse> findByName(@RequestParam String name) {
        // The name comes from a required query parameter, as in
        // /api/v1/credentials/username?name=x; a request without it is rejected by Spring before
        // this line runs.
        return SuccessApiResponse.of(credentialServiceFacade.findByName(name)
                                                      .orElseThrow(CredentialNotFoundException::new));
    }

    @Override
    @GetMapping(value = "/api/v1/credentials", produces = "application/json")
    public SuccessApiResponse<SearchResult<CredentialResponse>> find(@ModelAttribute
                                                                         FindCredentialWithFiltersRequest request) {
        // @ModelAttribute binds query parameters to the filter fields instead of reading a JSON
        // body; the facade returns a SearchResult, which is wrapped as is.
        return SuccessApiResponse.of(credentialServiceFacade.find(request));
    }

    @Override
    @PutMapping("/api/v1/credentials/{id}")
    public SuccessApiResponse<CredentialResponse> update(@PathVariable String id,
                                                         @RequestBody UpdateCredentialRequest updateCredentialRequest) {
        // The path id picks the credential and the JSON body carries the new values; the facade
        // returns the credential after the update.
        return SuccessApiResponse.of(credentialServiceFacade.update(id, updateCredentialRequest));
    }

    @Override
    @PostMapping(value = "/api/v1/credentials/{id}/blocked-status-change", produces = "application/json")
    public SuccessApiResponse<CredentialResponse> changeBlockStatus(@PathVariable String id) {
        // It uses the same path and the same facade call as changeStatus, differing only in its
        // produces setting.
        return SuccessApiResponse.of(credentialServiceFacade.changeStatus(id));
    }

    @Override
    @DeleteMapping(value = "/api/v1/credentials/{id}", produces = "application/json")
    public OkApiResponse delete(@PathVariable String id) {
        // The delete runs first; if the facade throws, no response object is built.
        credentialServiceFacade.delete(id);
        // OkApiResponse carries no payload, since delete returns nothing to wrap.
        return OkApiResponse.of();
    }

    @Override
    @GetMapping(value = "/api/v1/credentials/email", produces = "application/json")
    public SuccessApiResponse<CredentialResponse> findByEmail(@RequestParam String email) {
        // The email is a required query parameter; an empty lookup result becomes
        // CredentialNotFoundException.
        return SuccessApiResponse.of(credentialServiceFacade.findByEmail(email)
                                                 .orElseThrow(CredentialNotFoundException::new));
    }

    @Override
    @GetMapping(value = "/api/v1/credentials/phone_number", produces = "application/json")
    public SuccessApiResponse<CredentialResponse> findByPhoneNumber(@RequestParam String phone) {
        // The query parameter is named phone while the path segment reads phone_number, as in
        // /api/v1/credentials/phone_number?phone=x.
        return SuccessApiResponse.of(credentialServiceFacade.findByPhoneNumber(phone)
                                                 .orElseThrow(CredentialNotFoundException::new));
    }
}
