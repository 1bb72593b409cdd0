/*
 * Keeps one token pair for this service, getting it from the authorization facade with the
 * service's configured username and password. getAccessToken returns the cached access token. When
 * it has none, it refreshes with the stored refresh token if there is one and otherwise logs in.
 * If a refresh throws HttpCommunicationException, it logs in instead. clearToken drops only the
 * access token, so the next call refreshes rather than logs in. Both public methods are
 * synchronized on the instance, so one thread at a time reads or replaces tokenPair. requestPath
 * is ignored, so one pair serves every path.
 */
package ru.pelraro.lib.auth.integration.core;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.TokenPairDTO;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

@Service
public class AccessTokenServiceImpl implements AccessTokenService {
    private static final String ROLE_CODE = "MICROSERVICE";
    private static final String PLATFORM = "spring-boot-app";

    private final String username;
    private final String password;
    private final String serviceName;

    private final AuthorizationServiceFacade authorizationServiceFacade;

    /**
     * Replaced as a whole by each login or refresh; clearToken changes only its access token.
     */
    private TokenPairDTO tokenPair = new TokenPairDTO();

    /**
     * Username and password fall back to "t" when their properties are absent;
     * spring.application.name has no default, so Spring cannot resolve the placeholder without it.
     */
    public AccessTokenServiceImpl(
            @Value("${pelraro.security.username:t}") String username,
            @Value("${pelraro.security.password:t}") String password,
            @Value("${spring.application.name}") String serviceName,
            AuthorizationServiceFacade authorizationServiceFacade) {
        this.username = username;
        this.password = password;
        this.serviceName = serviceName;

        this.authorizationServiceFacade = authorizationServiceFacade;
    }

    @Override
    public synchronized String getAccessToken(String requestPath) {
        // A null access token means no token has been fetched yet or clearToken has run.
        if (tokenPair.getAccessToken() == null) {
            if (tokenPair.getRefreshToken() != null) {
                tokenPair = refreshToken();
            } else {
                tokenPair = login();
            }
        }
        return tokenPair.getAccessToken();
    }

    private TokenPairDTO refreshToken() {
        try {
            // AuthServiceException extends HttpCommunicationException, so an auth-service error
            // here is caught below and causes a fresh login.
            BasicAuthorizationResponse newPair = authorizationServiceFacade.refreshToken(RefreshTokenRequest.of(tokenPair.getRefreshToken()));
            return TokenPairDTO.of(newPair.getAccessToken(), newPair.getRefreshToken());
        } catch (HttpCommunicationException e) {
            // If this login also fails, its exception reaches getAccessToken's caller and
            // tokenPair keeps its old value.
            return login();
        }
    }

    private TokenPairDTO login() {
        // The fixed role code, loopback ip, device id and application details identify this caller
        // as the named service, and registration is requested off.
        BasicAuthorizationResponse newPair = authorizationServiceFacade.usernameAuthorization(UsernameAuthorizationRequest.builder()
                .username(username)
                .password(password)
                .roleCode(ROLE_CODE)
                .ip("127.0.0.1")
                .deviceId(serviceName)
                .applicationDetails(AuthorizationSessionResponse.ApplicationDetails.builder()
                        .name(serviceName)
                        .platform(PLATFORM)
                        .build())
                .isRegistrationAllowed(false)
                .build());
        return TokenPairDTO.of(newPair.getAccessToken(), newPair.getRefreshToken());
    }

    @Override
    public synchronized void clearToken(String requestPath) {
        // The refresh token is kept, so the next getAccessToken tries a refresh before falling
        // back to a login.
        tokenPair.setAccessToken(null);
    }
}
