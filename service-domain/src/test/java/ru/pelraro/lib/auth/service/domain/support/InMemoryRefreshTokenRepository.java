/*
 * Keeps refresh tokens in the shared map and deactivates all of a credential's tokens at once.
 */
package ru.pelraro.lib.auth.service.domain.support;

import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;

public class InMemoryRefreshTokenRepository extends InMemoryRepository<RefreshTokenEntity, RefreshTokenFilters> implements RefreshTokenRepository {

    @Override
    public void deactivateByCredentialId(String credentialId) {
        // Deactivates in place every stored token of that credential and skips tokens with no
        // credential. It needs no save, because the stored objects are the live ones.
        store.values().stream()
                .filter(t -> t.getCredential() != null && credentialId.equals(t.getCredential().getId()))
                .forEach(RefreshTokenEntity::deactivate);
    }
}
