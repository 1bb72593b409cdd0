/*
 * Exposes the refresh-token operations of RefreshTokenServiceFacade by handing each call straight
 * to a token domain use case in the same process. Requests and ids are wrapped in the use case
 * input types, the matching use case runs, and any returned entity goes through the shared
 * RefreshTokenResponseMapper. Only the injected mapper and use cases are held, so calls can come
 * in any order. Compared with the access-token facade, the search filter here adds a deleted flag
 * and drops the refresh-token id, lookup by id goes through the force-find use case, and no
 * credential-wide deactivation is offered.
 */
package ru.pelraro.lib.auth.integration.inner.token;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingleInput;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.val;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.token.refreshToken.RefreshTokenServiceFacade;
import ru.pelraro.lib.auth.integration.inner.token.mapper.RefreshTokenResponseMapper;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;
import ru.pelraro.lib.auth.service.domain.token.usecases.DecodeRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.EncodeRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireRefreshTokenByStatusUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireRefreshTokenByTimeUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindRefreshTokensUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ForceFindRefreshTokenByIdUseCase;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

@Component
@RequiredArgsConstructor
public class InnerRefreshTokenFacade implements RefreshTokenServiceFacade {
    /**
     * Used by find, findById and decode to build RefreshTokenResponse values.
     */
    private final RefreshTokenResponseMapper mapper;
    private final FindRefreshTokensUseCase findRefreshTokensUseCase;
    private final ForceFindRefreshTokenByIdUseCase forceFindRefreshTokenByIdUseCase;
    private final DecodeRefreshTokenUseCase decodeRefreshTokenUseCase;
    private final EncodeRefreshTokenUseCase encodeRefreshTokenUseCase;
    private final ExpireRefreshTokenByStatusUseCase expireRefreshTokenByStatusUseCase;
    private final ExpireRefreshTokenByTimeUseCase expireRefreshTokenByTimeUseCase;

    @Override
    public SearchResult<RefreshTokenResponse> find(RefreshTokenFiltersRequest request) {
        // Status is converted by enum constant name, so a request constant with no same-named
        // domain constant throws IllegalArgumentException; a null status passes on as null. The
        // isDeleted flag is passed on as the deleted filter.
        val filters = RefreshTokenFilters.builder()
                .credentialId(request.getCredentialId())
                .status(Optional.ofNullable(request.getStatus())
                        .map(s -> RefreshTokenEntity.Status.valueOf(s.name()))
                        .orElse(null))
                .deleted(request.getIsDeleted())
                .limit(request.getLimit())
                .offset(request.getOffset())
                .query(request.getQuery())
                .sortDirection(request.getSortDirection())
                .sortName(request.getSortName())
                .build();
        // Paging, sorting and query are applied inside the use case through these filters.
        val result = findRefreshTokensUseCase.execute(FiltersInputValues.of(filters));

        val searchResult = result.getResult().getItems().stream()
                .map(mapper::map)
                .collect(Collectors.toList());

        // The total count comes from the use case result and does not depend on how many items
        // were mapped.
        return SearchResult.withItemsAndCount(searchResult, result.getResult().getCount());
    }

    @Override
    public Optional<RefreshTokenResponse> findById(String id) {
        // Lookup runs through the force-find use case; an empty entity in its result comes back as
        // an empty Optional.
        val result = forceFindRefreshTokenByIdUseCase.execute(IdInputValues.of(id));

        return result.getEntity().map(mapper::map);
    }

    @Override
    public RefreshTokenResponse decode(DecodeTokenRequest request) {
        // Takes the raw token text from the request and maps the decoded entity the use case
        // returns.
        val result = decodeRefreshTokenUseCase.execute(SingleInput.of(request.getToken()));

        return mapper.map(result.getValue());
    }

    @Override
    public EncodedTokenResponse encode(String id) {
        // Only the use case's returned value is wrapped in EncodedTokenResponse; the facade adds
        // nothing to it.
        val result = encodeRefreshTokenUseCase.execute(SingleInput.of(id));

        return EncodedTokenResponse.of(result.getValue());
    }

    @Override
    public void expireByStatus(String id) {
        expireRefreshTokenByStatusUseCase.execute(IdInputValues.of(id));
    }

    @Override
    public void expireByTime(String id) {
        // Nothing is returned; any failure reaches the caller only as an exception thrown by the
        // use case.
        expireRefreshTokenByTimeUseCase.execute(IdInputValues.of(id));
    }
}
