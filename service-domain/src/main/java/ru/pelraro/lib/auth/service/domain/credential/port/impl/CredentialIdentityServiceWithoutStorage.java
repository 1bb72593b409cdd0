/*
 * Resolves a credential purely from the parsed token's own data, with no repository lookup. It
 * checks that a token is present, validates it while parsing, checks its expiry time against the
 * current clock and requires a non-null credential id. It then builds CredentialDetails from that
 * id and the roles carried in the token.
 */
package ru.pelraro.lib.auth.service.domain.credential.port.impl;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.security.exceptions.AccessTokenExpiredException;
import com.rcore.domain.security.exceptions.AccessTokenNotProvidedException;
import com.rcore.domain.security.exceptions.CredentialNotExistException;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.domain.security.port.TokenParser;

import java.time.Instant;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class CredentialIdentityServiceWithoutStorage implements CredentialIdentityService {

    private final TokenParser<AccessTokenData> tokenParser;

    @Override
    public CredentialDetails getCredentialByToken(String accessToken) {
        if (!StringUtils.hasText(accessToken)) throw new AccessTokenNotProvidedException();

        AccessTokenData tokenData = tokenParser.parseWithValidating(accessToken);

        // Only a current time strictly after the expiry throws, so a token checked at exactly its
        // expiry instant still passes.
        if (Instant.now().isAfter(tokenData.getExpiredAt())) throw new AccessTokenExpiredException();

        if (tokenData.getCredentialId() == null) {
            throw new CredentialNotExistException();
        }

        return new CredentialDetails(tokenData.getCredentialId(), tokenData.getRoles());
    }
}
