/*
 * Storage port for refresh tokens: soft-delete CRUD keyed by String id and searched with
 * RefreshTokenFilters. It adds a bulk per-credential deactivation, which the access token
 * repository also offers.
 */
package ru.pelraro.lib.auth.service.domain.token.port;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;

public interface RefreshTokenRepository extends SafeDeleteCRUDRepository<String, RefreshTokenEntity, RefreshTokenFilters> {

    /**
     * Moves every refresh token of this credential to INACTIVE.
     */
    void deactivateByCredentialId(String credentialId);
}
