/*
 * Declares the refresh-token operations: filtered search, lookup by id, decoding a request into a
 * RefreshTokenResponse, encoding a token string, and expiring tokens by status or by time.
 * DecodeTokenRequest and EncodedTokenResponse come from the access-token facade package, so
 * changing them affects both facades.
 */
package ru.pelraro.lib.auth.integration.core.token.refreshToken;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests.RefreshTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.refreshToken.dto.responses.RefreshTokenResponse;

public interface RefreshTokenServiceFacade {
    SearchResult<RefreshTokenResponse> find(RefreshTokenFiltersRequest filtersRequest);

    /**
     * The result is an Optional, so callers must handle the case where no token matches the id.
     */
    Optional<RefreshTokenResponse> findById(String id);
    /**
     * Декодирует токен
     */
    RefreshTokenResponse decode(DecodeTokenRequest request);
    /**
     * Кодирует токен
     *
     * @param refreshToken Токен, который необходимо закодировать
     */
    EncodedTokenResponse encode(String refreshToken);
    /**
     * Помечает токены истёкшими по статусу
     */
    void expireByStatus(String id);
    /**
     * Помечает токены истёкшими по времени
     */
    void expireByTime(String id);
}
