package ru.pelraro.lib.auth.integration.inner.roleAccess;

import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.AccessChecker;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.roleAccess.CheckAccessServiceFacade;
import ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests.CheckAccessByTokenRequest;

/**
 * Serves the check-access facade in-process through the service's AccessChecker, which decides
 * from the stored role accesses; a refused or invalid token surfaces as its exception.
 */
@Component
@RequiredArgsConstructor
public class InnerCheckAccessServiceFacade implements CheckAccessServiceFacade {

    private final AccessChecker accessChecker;

    @Override
    public CredentialDetails checkAccess(CheckAccessByTokenRequest request) {
        return accessChecker.checkAccessByToken(request.getToken(), request.getRequestType(),
                request.getRequestPath(), request.getServiceName());
    }

    @Override
    public Boolean tokenIsValid(String token) {
        return accessChecker.tokenIsValid(token);
    }
}
