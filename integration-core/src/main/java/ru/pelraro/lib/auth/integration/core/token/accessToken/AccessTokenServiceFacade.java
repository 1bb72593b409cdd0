package ru.pelraro.lib.auth.integration.core.token.accessToken;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.AccessTokenFiltersRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.requests.DecodeTokenRequest;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.EncodedTokenResponse;

/**
 * Access token operations. Unlike the refresh token facade, this one can also deactivate tokens by
 * credential id.
 */
public interface AccessTokenServiceFacade {
    /**
     * Поиск AccessToken по фильтрам
     */
    SearchResult<AccessTokenResponse> find(AccessTokenFiltersRequest filtersRequest);
    /**
     * Метод получения AccessToken по параметру id
     */
    Optional<AccessTokenResponse> findById(String id);
    /**
     * Декодирует токен
     */
    AccessTokenResponse decode(DecodeTokenRequest request);
    /**
     * Кодирует токен
     *
     * @param accessToken Токен, который необходимо закодировать
     */
    EncodedTokenResponse encode(String accessToken);
    /**
     * Помечает токены истёкшими по статусу
     */
    void expireByStatus(String id);
    /**
     * Деактивирует токены по идентификатору учетной записи
     */
    void deactivateByCredentialId(String credentialId);
    /**
     * Помечает токены истёкшими по времени
     */
    void expireByTime(String id);
}
