/*
 * Issues token pairs through the real token use cases over in-memory stores, then drives refresh,
 * logout and expiry and checks token statuses and the exceptions for rejected tokens. Pairs are
 * written as "id:credentialId" by the lambdas in createTokenPair and read back by the two parsers,
 * so access and refresh look up the stored entities from a pair. The refresh, access and
 * credential stores are shared by the use cases built in field initializers, and the credential is
 * saved when the test instance is created.
 */
package ru.pelraro.lib.auth.service.domain.token;

import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.security.exceptions.AccessTokenExpiredException;
import com.rcore.domain.security.exceptions.AccessTokenInactivatedException;
import com.rcore.domain.security.exceptions.AccessTokenRefreshedException;
import com.rcore.domain.security.exceptions.RefreshTokenExpiredException;
import com.rcore.domain.security.exceptions.RefreshTokenInactivatedException;
import com.rcore.domain.security.exceptions.RefreshTokenRefreshedException;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.model.RefreshTokenData;
import com.rcore.domain.security.port.TokenParser;

import java.time.Instant;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.auth.usecases.LogoutUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.RefreshAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.impl.CredentialIdentityServiceImpl;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryCredentialRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryRefreshTokenRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;
import ru.pelraro.lib.auth.service.domain.token.port.impl.TokenSaltGeneratorImpl;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.DeactivateAccessTokensByRefreshToken;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireAccessTokenByStatusUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.ExpireRefreshTokenByStatusUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindAccessTokensByRefreshTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.FindRefreshTokenByIdUseCase;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Token pair issue, refresh, logout and expiry, with in-memory stores. The token strings of these
 * tests are "tokenId:credentialId".
 */
class TokenLifecycleTest {
    /**
     * JUnit Jupiter makes a new test instance for each test method by default, so these stores
     * start empty in every test.
     */
    private final InMemoryAccessTokenRepository accessTokens = new InMemoryAccessTokenRepository();
    private final InMemoryRefreshTokenRepository refreshTokens = new InMemoryRefreshTokenRepository();
    private final InMemoryCredentialRepository credentials = new InMemoryCredentialRepository();

    /**
     * Splits at ":". "access-1:cred-1" gives id "access-1" and credential id "cred-1".
     */
    private final TokenParser<AccessTokenData> accessParser = token -> AccessTokenData.builder()
            .id(token.split(":")[0]).credentialId(token.split(":")[1]).build();
    private final TokenParser<RefreshTokenData> refreshParser = token -> RefreshTokenData.builder()
            .id(token.split(":")[0]).credentialId(token.split(":")[1]).build();

    /**
     * 600 seconds for access tokens and 3600 for refresh tokens, as the expiry checks in the first
     * test confirm.
     */
    private final TokenLifeCycleConfig lifeCycle = TokenLifeCycleConfig.of(600L, 3600L);
    /**
     * The two lambdas write tokens in the "id:credentialId" form that the parsers read back.
     */
    private final CreateTokenPairUseCase createTokenPair = new CreateTokenPairUseCase(
            new CreateRefreshTokenUseCase(refreshTokens, new SequenceIdGenerator("refresh"), lifeCycle, new TokenSaltGeneratorImpl()),
            new CreateAccessTokenUseCase(accessTokens, new SequenceIdGenerator("access"), lifeCycle, new TokenSaltGeneratorImpl()),
            data -> data.getId() + ":" + data.getCredentialId(),
            data -> data.getId() + ":" + data.getCredentialId(),
            null
    );
    /**
     * Uses the same stores and createTokenPair, so the pair issued on refresh lands where access
     * and refresh can find it.
     */
    private final RefreshAccessTokenUseCase refreshAccessToken = new RefreshAccessTokenUseCase(
            refreshParser, credentials, refreshTokens, accessTokens,
            new FindRefreshTokenByIdUseCase(refreshTokens), createTokenPair, new FindAccessTokensByRefreshTokenUseCase(accessTokens));
    /**
     * Credential details are built from the id alone with no roles, which is enough for the id
     * checks.
     */
    private final CredentialIdentityServiceImpl identity = new CredentialIdentityServiceImpl(
            accessParser, accessTokens, id -> new CredentialDetails(id, List.of()));

    /**
     * Saved while the instance is built, so refresh can load the credential by the id in the
     * token.
     */
    private final CredentialEntity credential = credential();

    @Test
    void tokenPairIsIssuedBoundAndCarriesTheCredential() {
        // Taken before issuing, so it is a lower bound for both expiry times.
        Instant before = Instant.now();
        TokenPair pair = issue();

        AccessTokenEntity access = access(pair);
        RefreshTokenEntity refresh = refresh(pair);
        // The access token records the refresh token it was created by.
        assertEquals(refresh.getId(), access.getCreateByRefreshToken().getId());
        assertEquals("session-1", refresh.getAuthSessionId());
        assertEquals(RefreshTokenEntity.Status.ACTIVE, access.getStatus());
        assertEquals(RefreshTokenEntity.Status.ACTIVE, refresh.getStatus());
        // Expiry must fall in the range [before + 600 s, before + 601 s), allowing for the time
        // the call takes.
        assertTrue(!access.getExpireAt().isBefore(before.plusSeconds(600)) && access.getExpireAt().isBefore(before.plusSeconds(601)));
        assertTrue(!refresh.getExpireAt().isBefore(before.plusSeconds(3600)) && refresh.getExpireAt().isBefore(before.plusSeconds(3601)));

        AccessTokenData data = access.toAccessTokenData();
        assertEquals("cred-1", data.getCredentialId());
        // "role-admin" is flagged true in credential(), and the data leaves it out.
        assertEquals(List.of(new CredentialDetails.Role("role-user")), data.getRoles(), "a role blocked for the credential is left out");
        assertEquals("cred-1", identity.getCredentialByToken(pair.getAccessToken()).getId());
    }

    @Test
    void refreshIssuesANewPairAndRetiresTheOldOne() {
        TokenPair first = issue();

        // Exchanges the first refresh token for a second pair.
        TokenPair second = refreshAccessToken.execute(RefreshAccessTokenUseCase.InputValues.of(first.getRefreshToken())).getTokenPair();

        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        // The old refresh token and its access token are both marked REFRESHED, not deleted.
        assertEquals(RefreshTokenEntity.Status.REFRESHED, refresh(first).getStatus());
        assertEquals(RefreshTokenEntity.Status.REFRESHED, access(first).getStatus());
        assertEquals(RefreshTokenEntity.Status.ACTIVE, access(second).getStatus());
        // The new pair keeps the authorization session of the old one.
        assertEquals("session-1", refresh(second).getAuthSessionId());
        assertThrows(AccessTokenRefreshedException.class, () -> identity.getCredentialByToken(first.getAccessToken()));
        // A refresh token that was already exchanged cannot be used a second time.
        assertThrows(RefreshTokenRefreshedException.class,
                () -> refreshAccessToken.execute(RefreshAccessTokenUseCase.InputValues.of(first.getRefreshToken())));
    }

    @Test
    void expiredOrInactiveTokensAreRejected() {
        TokenPair timedOut = issue();
        // Moves both expiry times into the past, so the time check fails even though the status is
        // still ACTIVE.
        access(timedOut).setExpireAt(Instant.now().minusSeconds(1));
        refresh(timedOut).setExpireAt(Instant.now().minusSeconds(1));
        assertThrows(AccessTokenExpiredException.class, () -> identity.getCredentialByToken(timedOut.getAccessToken()));
        // Rejecting the token also stores EXPIRED as its status.
        assertEquals(RefreshTokenEntity.Status.EXPIRED, access(timedOut).getStatus());
        assertThrows(RefreshTokenExpiredException.class,
                () -> refreshAccessToken.execute(RefreshAccessTokenUseCase.InputValues.of(timedOut.getRefreshToken())));
        assertEquals(RefreshTokenEntity.Status.EXPIRED, refresh(timedOut).getStatus());

        TokenPair expiredByStatus = issue();
        // Marks the token EXPIRED by status while its time is still valid.
        new ExpireAccessTokenByStatusUseCase(accessTokens).execute(IdInputValues.of(access(expiredByStatus).getId()));
        assertThrows(AccessTokenExpiredException.class, () -> identity.getCredentialByToken(expiredByStatus.getAccessToken()));
        // Expires the refresh token by status. The given access token deactivation use case runs
        // over the same access store.
        new ExpireRefreshTokenByStatusUseCase(refreshTokens, new DeactivateAccessTokensByRefreshToken(accessTokens))
                .execute(IdInputValues.of(refresh(expiredByStatus).getId()));
        assertThrows(RefreshTokenExpiredException.class,
                () -> refreshAccessToken.execute(RefreshAccessTokenUseCase.InputValues.of(expiredByStatus.getRefreshToken())));

        TokenPair loggedOut = issue();
        // Logs out with the access token of the third pair, which must make both of its tokens
        // inactive.
        new LogoutUseCase(accessParser, refreshTokens, accessTokens, identity).execute(LogoutUseCase.InputValues.of(loggedOut.getAccessToken()));
        assertThrows(AccessTokenInactivatedException.class, () -> identity.getCredentialByToken(loggedOut.getAccessToken()));
        assertThrows(RefreshTokenInactivatedException.class,
                () -> refreshAccessToken.execute(RefreshAccessTokenUseCase.InputValues.of(loggedOut.getRefreshToken())));
    }

    /**
     * Every pair is issued for session "session-1" and the saved credential.
     */
    private TokenPair issue() {
        return createTokenPair.execute(CreateTokenPairUseCase.InputValues.of("session-1", credential)).getTokenPair();
    }

    private AccessTokenEntity access(TokenPair pair) {
        // Parses the token and then loads the stored entity. orElseThrow fails the test if it is
        // missing.
        return accessTokens.findById(accessParser.parseWithValidating(pair.getAccessToken()).getId()).orElseThrow();
    }

    private RefreshTokenEntity refresh(TokenPair pair) {
        return refreshTokens.findById(refreshParser.parseWithValidating(pair.getRefreshToken()).getId()).orElseThrow();
    }

    private CredentialEntity credential() {
        CredentialEntity credential = new CredentialEntity();
        credential.setId("cred-1");
        // The boolean marks a role as blocked for the credential: "role-admin" is true and so is
        // left out of the token data.
        credential.setRoles(List.of(
                new CredentialEntity.Role(role("role-user"), false),
                new CredentialEntity.Role(role("role-admin"), true)));
        return credentials.save(credential);
    }

    private static RoleEntity role(String id) {
        RoleEntity role = new RoleEntity();
        role.setId(id);
        return role;
    }
}
