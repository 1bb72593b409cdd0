/*
 * Exposes confirmation codes over HTTP as read-only JSON lookups. Each call goes straight to the
 * injected confirmation-code facade, and its result is wrapped in a success envelope. No state is
 * kept between requests beyond the facade reference.
 */
package ru.pelraro.lib.auth.integration.proxy.api.confirmationCode.v1.controllers;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

import ru.pelraro.lib.auth.integration.core.confirmationCode.ConfirmationCodeServiceFacade;
import ru.pelraro.lib.auth.integration.core.confirmationCode.exception.ConfirmationCodeNotFoundException;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.resources.ConfirmationCodeResource;

@RestController
@RequiredArgsConstructor
public class ConfirmationCodeProxyApiController implements ConfirmationCodeResource {

    /**
     * Injected through the Lombok-generated constructor for final fields; both endpoints delegate
     * to it.
     */
    private final ConfirmationCodeServiceFacade confirmationCodeServiceFacade;

    @GetMapping(value = "/api/v1/confirmation-codes/{id}", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<ConfirmationCodeResponse> findById(@PathVariable String id) {
        // An empty Optional from the facade becomes ConfirmationCodeNotFoundException, with the
        // requested id in its message, so the success envelope is only ever built around a code
        // that was found.
        return SuccessApiResponse.of(confirmationCodeServiceFacade.findById(id)
            .orElseThrow(() -> new ConfirmationCodeNotFoundException("Confirmation code not found by ID: " + id)));
    }

    @GetMapping(value = "/api/v1/confirmation-codes", produces = MediaType.APPLICATION_JSON_VALUE)
    public SuccessApiResponse<SearchResult<ConfirmationCodeResponse>> find(@ModelAttribute SearchConfirmationCodeWithFiltersRequest request) {
        // @ModelAttribute binds query parameters onto the filter request's fields. The facade's
        // SearchResult is returned unchanged inside the envelope.
        return SuccessApiResponse.of(confirmationCodeServiceFacade.find(request));
    }
}
