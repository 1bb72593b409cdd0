/*
 * Tests the access-token and refresh-token repositories. Credentials come from the base class
 * helper, and each access token is saved with a link to its credential and to the refresh token
 * that created it. The tests check finds by id, by refresh token and by filters with paging
 * counts, and that deactivating by refresh token or by credential changes only the targeted
 * tokens.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.filter.AccessTokenFilters;
import ru.pelraro.lib.auth.service.domain.token.port.filter.RefreshTokenFilters;

import static org.assertj.core.api.Assertions.assertThat;
import static ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity.Status.ACTIVE;
import static ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity.Status.INACTIVE;

class MongoTokenRepositoryTest extends MongoRepositoryTestBase {

    @Autowired AccessTokenRepository accessTokens;
    @Autowired RefreshTokenRepository refreshTokens;

    /**
     * Saves a refresh token that expires in 60 seconds with a fixed salt; no status is set, yet
     * the filters later find it as ACTIVE.
     */
    private RefreshTokenEntity refresh(CredentialEntity credential) {
        return refreshTokens.save(RefreshTokenEntity.builder().id(IDS.generate()).credential(credential)
                .expireAt(Instant.now().plusSeconds(60)).salt("s").build());
    }

    /**
     * Saves an access token linked to the credential and to the refresh token that issued it.
     */
    private AccessTokenEntity access(CredentialEntity credential, RefreshTokenEntity refresh) {
        return accessTokens.save(AccessTokenEntity.builder().id(IDS.generate()).credential(credential)
                .createByRefreshToken(refresh).authSessionId("session").expireAt(Instant.now().plusSeconds(60)).build());
    }

    @Test
    void tokensAreFoundByFiltersAndRefreshToken() {
        // ann holds the USER role and bob holds none, which the roles check below relies on.
        var ann = credential("ann", null, role("USER", true));
        var bob = credential("bob", null);
        var annRefresh = refresh(ann);
        var bobRefresh = refresh(bob);
        // ann's refresh token issues two access tokens and bob's issues one.
        var first = access(ann, annRefresh);
        access(ann, annRefresh);
        access(bob, bobRefresh);

        var found = accessTokens.findById(first.getId()).orElseThrow();
        assertThat(found.getCredential().getUsername()).isEqualTo("ann");
        assertThat(found.getCreateByRefreshToken().getId()).isEqualTo(annRefresh.getId());
        // The found token carries ann's credential with its roles, so the token data lists her
        // single USER role.
        assertThat(found.toAccessTokenData().getRoles()).hasSize(1);
        assertThat(accessTokens.findByRefreshTokenId(annRefresh.getId())).hasSize(2);
        assertThat(accessTokens.find(AccessTokenFilters.builder().credentialId(bob.getId()).build()).getCount()).isEqualTo(1);
        // Limit 1 returns one of ann's two tokens, while the count reports both.
        var page = accessTokens.find(AccessTokenFilters.builder().createByRefreshTokenId(annRefresh.getId()).limit(1L).build());
        assertThat(page.getItems()).hasSize(1);
        assertThat(page.getCount()).isEqualTo(2);
        assertThat(refreshTokens.find(RefreshTokenFilters.builder().credentialId(ann.getId()).status(ACTIVE).build()).getItems())
                .extracting(RefreshTokenEntity::getId).containsExactly(annRefresh.getId());
    }

    @Test
    void deactivationMovesTokensToInactive() {
        var ann = credential("ann", null);
        var bob = credential("bob", null);
        var annRefresh = refresh(ann);
        var bobRefresh = refresh(bob);
        access(ann, annRefresh);
        var bobAccess = access(bob, bobRefresh);

        // Only ann's one access token becomes inactive, and her refresh token stays ACTIVE:
        // deactivating by refresh id leaves the refresh token itself alone.
        accessTokens.deactivateAllAccessTokenByRefreshTokenId(annRefresh.getId());
        assertThat(accessTokens.find(AccessTokenFilters.builder().status(INACTIVE).build()).getCount()).isEqualTo(1);
        assertThat(refreshTokens.findById(annRefresh.getId()).orElseThrow().getStatus()).isEqualTo(ACTIVE);

        // Both of bob's tokens become INACTIVE, while ann's refresh token stays ACTIVE.
        accessTokens.deactivateByCredentialId(bob.getId());
        refreshTokens.deactivateByCredentialId(bob.getId());
        assertThat(accessTokens.findById(bobAccess.getId()).orElseThrow().getStatus()).isEqualTo(INACTIVE);
        assertThat(refreshTokens.findById(bobRefresh.getId()).orElseThrow().getStatus()).isEqualTo(INACTIVE);
        assertThat(refreshTokens.findById(annRefresh.getId()).orElseThrow().getStatus()).isEqualTo(ACTIVE);

        // After the delete, the token is no longer returned when searching by its refresh token.
        accessTokens.delete(bobAccess.getId());
        assertThat(accessTokens.findByRefreshTokenId(bobRefresh.getId())).isEmpty();
    }
}
