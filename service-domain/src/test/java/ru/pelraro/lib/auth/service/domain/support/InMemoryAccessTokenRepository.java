/*
 * Implements the access-token repository in memory over the inherited store of entities. Lookups
 * filter the stored tokens by the id of their creating refresh token or of their credential,
 * skipping tokens where that link is null. Deactivation calls deactivate on each matching stored
 * entity in place, with no separate save.
 */
package ru.pelraro.lib.auth.service.domain.support;

import java.util.List;
import java.util.stream.Collectors;

import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;

public class InMemoryAccessTokenRepository extends InMemoryRepository<AccessTokenEntity, AccessTokenFilters> implements AccessTokenRepository {

    @Override
    public List<AccessTokenEntity> findByRefreshTokenId(String refreshTokenId) {
        return store.values().stream()
                .filter(t -> t.getCreateByRefreshToken() != null && refreshTokenId.equals(t.getCreateByRefreshToken().getId()))
                .collect(Collectors.toList());
    }

    @Override
    public void deactivateAllAccessTokenByRefreshTokenId(String refreshTokenId) {
        // The matched tokens are the stored objects themselves, so deactivating them changes the
        // store directly.
        findByRefreshTokenId(refreshTokenId).forEach(AccessTokenEntity::deactivate);
    }

    @Override
    public void deactivateByCredentialId(String credentialId) {
        store.values().stream()
                .filter(t -> t.getCredential() != null && credentialId.equals(t.getCredential().getId()))
                .forEach(AccessTokenEntity::deactivate);
    }
}
