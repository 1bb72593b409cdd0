package ru.pelraro.lib.auth.service.domain.token.port;

import java.util.List;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;

public interface AccessTokenRepository extends SafeDeleteCRUDRepository<String, AccessTokenEntity, AccessTokenFilters> {

    /**
     * Access tokens issued from the refresh token with this id.
     */
    List<AccessTokenEntity> findByRefreshTokenId(String refreshTokenId);

    /**
     * Moves every access token issued from this refresh token to INACTIVE.
     */
    void deactivateAllAccessTokenByRefreshTokenId(String refreshTokenId);

    /**
     * Moves every access token of this credential to INACTIVE.
     */
    void deactivateByCredentialId(String credentialId);
}
