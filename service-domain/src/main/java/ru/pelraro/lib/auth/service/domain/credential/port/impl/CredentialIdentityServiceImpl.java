/*
 * Resolves the credential behind an access token string. It parses and validates the token, loads
 * the stored token record by the parsed id and rejects it by status or expiry. It then asks the
 * credential service for the credential id carried in the token. Two failure paths change the
 * stored record and save it before throwing: an expired token is marked expired, and a token whose
 * credential cannot be found is deactivated.
 */
package ru.pelraro.lib.auth.service.domain.credential.port.impl;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.security.exceptions.AccessTokenExpiredException;
import com.rcore.domain.security.exceptions.AccessTokenInactivatedException;
import com.rcore.domain.security.exceptions.AccessTokenNotExistException;
import com.rcore.domain.security.exceptions.AccessTokenNotProvidedException;
import com.rcore.domain.security.exceptions.AccessTokenRefreshedException;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.domain.security.port.CredentialService;
import com.rcore.domain.security.port.TokenParser;

import lombok.RequiredArgsConstructor;

import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;

@RequiredArgsConstructor
public class CredentialIdentityServiceImpl implements CredentialIdentityService {

    private final TokenParser<AccessTokenData> tokenParser;
    private final AccessTokenRepository accessTokenRepository;
    private final CredentialService credentialService;

    @Override
    public CredentialDetails getCredentialByToken(String accessToken) {
        // A missing or text-less token is rejected before any parsing or repository access.
        if (!StringUtils.hasText(accessToken)) throw new AccessTokenNotProvidedException();

        // Parsing happens before the repository lookup, so a token that fails validation never
        // reaches storage. Only the parsed id and credential id are used afterwards.
        AccessTokenData tokenData = tokenParser.parseWithValidating(accessToken);

        AccessTokenEntity accessTokenEntity = accessTokenRepository.findById(tokenData.getId()).orElseThrow(AccessTokenNotExistException::new);

        // Both status checks run before the expiry check, so an inactive or refreshed token is
        // reported as such even when it has also expired.
        if (accessTokenEntity.getStatus().equals(RefreshTokenEntity.Status.INACTIVE))
            throw new AccessTokenInactivatedException();

        if (accessTokenEntity.getStatus().equals(RefreshTokenEntity.Status.REFRESHED))
            throw new AccessTokenRefreshedException();

        // The expire() change is saved before throwing; if the throw came first, the new status
        // would not be persisted.
        if (accessTokenEntity.isExpired()) {
            accessTokenEntity.expire();
            accessTokenRepository.save(accessTokenEntity);

            throw new AccessTokenExpiredException();
        }

        // Only CredentialNotFoundException triggers deactivation. The same exception is rethrown
        // after the save, so callers still see the original failure.
        try {
            return credentialService.getCredentialById(tokenData.getCredentialId());
        } catch (CredentialNotFoundException ex) {
            accessTokenEntity.deactivate();
            accessTokenRepository.save(accessTokenEntity);

            throw ex;
        }
    }
}
