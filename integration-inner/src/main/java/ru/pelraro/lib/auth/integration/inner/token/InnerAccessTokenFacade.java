/*
 * Serves the access-token operations of AccessTokenServiceFacade by calling the token domain use
 * cases in the same process instead of over a remote link. Each method wraps its argument in the
 * input type its use case expects (FiltersInputValues, IdInputValues, SingleInput or the
 * deactivate use case's own InputValues), runs that one use case, and turns any returned entity
 * into an AccessTokenResponse through the shared mapper. Beyond the injected collaborators the
 * class keeps no state, so its methods need no particular call order.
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

import ru.pelraro.lib.auth.integration.core.token.accessToken.AccessTokenServiceFacade;
import ru.pelraro.lib.auth.integration.inner.token.mapper.AccessTokenResponseMapper;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;
import ru.pelraro.lib.auth.service.domain.token.usecases.DeactivateTokensByCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.DecodeAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.EncodeAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireAccessTokenByStatusUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireAccessTokenByTimeUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindAccessTokenByIdUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindAccessTokensUseCase;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;

@Component
@RequiredArgsConstructor
public class InnerAccessTokenFacade implements AccessTokenServiceFacade {

    /**
     * Shared by find, findById and decode to turn domain results into AccessTokenResponse.
     */
    private final AccessTokenResponseMapper mapper;
    private final FindAccessTokensUseCase findAccessTokensUseCase;
    private final FindAccessTokenByIdUseCase findAccessTokenByIdUseCase;
    private final DecodeAccessTokenUseCase decodeAccessTokenUseCase;
    private final EncodeAccessTokenUseCase encodeAccessTokenUseCase;
    private final ExpireAccessTokenByStatusUseCase expireAccessTokenByStatusUseCase;
    private final DeactivateTokensByCredentialUseCase deactivateTokensByCredentialUseCase;
    private final ExpireAccessTokenByTimeUseCase expireAccessTokenByTimeUseCase;

    @Override
    public SearchResult<AccessTokenResponse> find(AccessTokenFiltersRequest request) {
        // The request's status enum is converted to the domain enum by constant name, so a request
        // constant with no same-named domain constant makes valueOf throw
        // IllegalArgumentException; a null status stays null. All other fields are copied as they
        // are.
        val filters = AccessTokenFilters.builder()
                .createByRefreshTokenId(request.getCreateByRefreshTokenId())
                .credentialId(request.getCredentialId())
                .status(Optional.ofNullable(request.getStatus())
                        .map(s -> RefreshTokenEntity.Status.valueOf(s.name()))
                        .orElse(null))
                .limit(request.getLimit())
                .offset(request.getOffset())
                .query(request.getQuery())
                .sortDirection(request.getSortDirection())
                .sortName(request.getSortName())
                .build();

        // The paging, sorting and query values travel inside the filters object and are applied by
        // the use case, not here.
        val result = findAccessTokensUseCase.execute(FiltersInputValues.of(filters));

        val searchResult = result.getResult().getItems().stream()
                .map(mapper::map)
                .collect(Collectors.toList());

        // The count is taken from the use case result rather than from the size of the mapped
        // list, so paging does not shrink it.
        return SearchResult.withItemsAndCount(searchResult, result.getResult().getCount());
    }

    @Override
    public Optional<AccessTokenResponse> findById(String id) {
        // An empty entity from the use case stays an empty Optional; it is not turned into an
        // exception here.
        val result = findAccessTokenByIdUseCase.execute(IdInputValues.of(id));

        return result.getEntity().map(mapper::map);
    }

    @Override
    public AccessTokenResponse decode(DecodeTokenRequest request) {
        // The raw token string goes to the use case unchanged, and the decoded value it returns is
        // mapped like any found entity.
        val result = decodeAccessTokenUseCase.execute(SingleInput.of(request.getToken()));

        return mapper.map(result.getValue());
    }

    @Override
    public EncodedTokenResponse encode(String id) {
        // The id is passed in, and the use case's returned value is only wrapped in
        // EncodedTokenResponse.
        val result = encodeAccessTokenUseCase.execute(SingleInput.of(id));

        return EncodedTokenResponse.of(result.getValue());
    }

    @Override
    public void expireByStatus(String id) {
        expireAccessTokenByStatusUseCase.execute(IdInputValues.of(id));
    }

    @Override
    public void deactivateByCredentialId(String credentialId) {
        // Unlike the other commands, this one builds the use case's own InputValues type from the
        // credential id.
        deactivateTokensByCredentialUseCase.execute(DeactivateTokensByCredentialUseCase.InputValues.of(credentialId));
    }

    @Override
    public void expireByTime(String id) {
        // The use case result is discarded, so callers learn of a failure only through an
        // exception.
        expireAccessTokenByTimeUseCase.execute(IdInputValues.of(id));
    }
}
