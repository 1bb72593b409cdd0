package ru.pelraro.lib.auth.integration.core.authorizartion.impl;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.AccessChecker;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

/**
 * Adapts CheckAccessServiceFacade to AccessChecker, so access checks are made by the auth service.
 * Facade exceptions are not caught here and reach the caller unchanged.
 */
public class AccessCheckerViaAuthService implements AccessChecker {

    private final CheckAccessServiceFacade checkAccessServiceFacade;

    @Override
    public CredentialDetails checkAccessByToken(String token, String requestType, String requestPath, String serviceName) {
        return checkAccessServiceFacade.checkAccess(CheckAccessByTokenRequest.builder()
                .token(token)
                .requestType(requestType)
                .requestPath(requestPath)
                .serviceName(serviceName)
                .build());
    }

    /**
     * A null answer of the facade counts as an invalid token.
     */
    @Override
    public boolean tokenIsValid(String token) {
        return Boolean.TRUE.equals(checkAccessServiceFacade.tokenIsValid(token));
    }

    public AccessCheckerViaAuthService(CheckAccessServiceFacade checkAccessServiceFacade) {
        this.checkAccessServiceFacade = checkAccessServiceFacade;
    }
}
