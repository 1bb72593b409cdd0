/*
 * Adapts the deprecated AuthCredentialServiceFacade to the domain CredentialIdentityService port.
 * It looks up the token's credential through the facade and converts the result with
 * CredentialDetailsMapper.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion.impl;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthCredentialServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.mappers.CredentialDetailsMapper;

public class CredentialIdentityServiceViaAuthService implements CredentialIdentityService {

    private final AuthCredentialServiceFacade authCredentialServiceFacade;

    @Override
    public CredentialDetails getCredentialByToken(String token) {
        // Nothing is caught here, so the facade's token and credential exceptions reach the caller
        // unchanged.
        return CredentialDetailsMapper.map(authCredentialServiceFacade.getCredentialByAccessToken(token));
    }

    /**
     * Takes the facade by constructor, so any implementation of it can be supplied.
     */
    public CredentialIdentityServiceViaAuthService(AuthCredentialServiceFacade authCredentialServiceFacade) {
        this.authCredentialServiceFacade = authCredentialServiceFacade;
    }
}
