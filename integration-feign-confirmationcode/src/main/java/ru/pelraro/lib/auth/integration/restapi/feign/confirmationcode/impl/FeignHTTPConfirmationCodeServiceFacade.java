/*
 * Implements the ConfirmationCodeServiceFacade port on top of the Feign client, so callers never
 * see the HTTP wrapper. Each method makes one remote call, unwraps the SuccessApiResponse, and
 * returns the domain-level result.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.confirmationcode.impl;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import java.util.Optional;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.confirmationCode.ConfirmationCodeServiceFacade;
import ru.pelraro.lib.auth.integration.restapi.feign.confirmationcode.FeignConfirmationCodeServiceClient;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

@Component
@AllArgsConstructor
public class FeignHTTPConfirmationCodeServiceFacade implements ConfirmationCodeServiceFacade {

    private final FeignConfirmationCodeServiceClient httpClient;

    @Override
    public SearchResult<ConfirmationCodeResponse> find(SearchConfirmationCodeWithFiltersRequest searchFilters) {
        SuccessApiResponse<SearchResult<ConfirmationCodeResponse>> result = httpClient.find(searchFilters);
        // This builds a fresh SearchResult from the response's items and count. It reads
        // getResult() twice and does no null check.
        return SearchResult.withItemsAndCount(result.getResult().getItems(), result.getResult().getCount());
    }

    @Override
    public Optional<ConfirmationCodeResponse> findById(String id) {
        // Optional.of throws NullPointerException on a null result, so this never returns an empty
        // Optional.
        return Optional.of(httpClient.findById(id).getResult());
    }
}
