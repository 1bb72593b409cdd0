package ru.pelraro.lib.auth.integration.restapi.feign.authorization.impl;

import com.rcore.rest.api.commons.exception.HttpCommunicationException;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Value;

import ru.pelraro.lib.auth.integration.core.AccessTokenService;
import ru.pelraro.lib.auth.integration.core.PelraroGroupProperties;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignAuthorizationServiceClient;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.factory.FeignAuthorizationClientFactory;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.TokenPairDTO;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

/**
 * Данная реализация предназначена для получения токенов в зависимости от указанных групп.
 */
@RequiredArgsConstructor
public class AccessTokenServiceWithGroups implements AccessTokenService {

    private final PelraroGroupProperties groups;
    private final FeignAuthorizationClientFactory httpClientFactory;
    /**
     * Cache of token pairs keyed by group name. An entry whose access token is null is a pair
     * cleared by clearToken. Its refresh token is kept for the next request.
     */
    private final Map<String, TokenPairDTO> tokens = new HashMap<>();

    /**
     * Spring injects this after construction, so it is set only once the bean is initialized. At
     * login it is sent as both the device id and the application name.
     */
    @Value("${spring.application.name}")
    private String serviceName;
    private final String roleCode = "MICROSERVICE";
    private final String platform = "spring-boot-app";

    /**
     * При вызове происходит поиск группы по пути запроса, если находит, то запрашивает в этой группе токен и возвращает его.
     * Если по запросу группу не удалось найти, то кидает ошибку.
     *
     * @param requestUrl путь запроса
     * @return access_token
     */
    public synchronized String getAccessToken(String requestUrl) {
        PelraroGroupProperties.Group group = findGroup(requestUrl);
        // There are three cases. With no entry, this is a first login. A cleared access token with
        // a refresh token leads to a refresh. A cleared pair without a refresh token leads to a
        // new login.
        TokenPairDTO targetTokenPair = tokens.get(group.getName());
        if (targetTokenPair == null) {
            tokens.put(group.getName(), login(group));
        } else {
            if (targetTokenPair.getAccessToken() == null) {
                if (targetTokenPair.getRefreshToken() != null) { //refresh token
                    tokens.put(group.getName(), refreshToken(group));
                } else { //login again
                    tokens.put(group.getName(), login(group));
                }
            }
        }
        // A cached access token is returned as is, with no expiry check. A new one is fetched only
        // after clearToken.
        return tokens.get(group.getName()).getAccessToken();
    }

    @Override
    public synchronized void clearToken(String requestUrl) {
        PelraroGroupProperties.Group group = findGroup(requestUrl);
        TokenPairDTO targetTokenPair = tokens.get(group.getName());
        // Expects a pair cached for this group by an earlier getAccessToken. With none, get
        // returns null and this call fails.
        targetTokenPair.setAccessToken(null);
    }

    /**
     * Авторизуется в группе для получения токенов
     *
     * @param group группа
     * @return пара jwt токенов
     */
    private TokenPairDTO login(PelraroGroupProperties.Group group) {
        FeignAuthorizationServiceClient httpClient = httpClientFactory.create(group.getAuthService().getUrl());

        // The login sends a fixed loopback address and the MICROSERVICE role code. The service
        // name identifies the device and the application.
        BasicAuthorizationResponse newPair = httpClient.usernameAuthorization(UsernameAuthorizationRequest
                .builder()
                .username(group.getUsername())
                .password(group.getPassword())
                .roleCode(roleCode)
                .ip("127.0.0.1")
                .deviceId(serviceName)
                .applicationDetails(AuthorizationSessionResponse.ApplicationDetails.builder()
                        .name(serviceName)
                        .platform(platform).build())
                .build()).getResult();

        return TokenPairDTO.of(newPair.getAccessToken(), newPair.getRefreshToken());
    }

    /**
     * Запрашивает новую пару токенов по refresh токену.
     * При ошибке обмена авторизуется заново.
     *
     * @param group группа
     * @return пара jwt токенов
     */
    private TokenPairDTO refreshToken(PelraroGroupProperties.Group group) {
        try {
            // Reached only from getAccessToken, when a pair is already cached for the group.
            TokenPairDTO targetTokenPair = tokens.get(group.getName());
            FeignAuthorizationServiceClient httpClient = httpClientFactory.create(group.getAuthService().getUrl());
            BasicAuthorizationResponse newPair = httpClient.refreshToken(RefreshTokenRequest.of(targetTokenPair.getRefreshToken())).getResult();

            return TokenPairDTO.of(newPair.getAccessToken(), newPair.getRefreshToken());
        } catch (HttpCommunicationException e) {
            return login(group);
        }
    }

    /**
     * Находит группу по пути запроса.
     *
     * @param requestUrl путь запроса
     * @return группа
     */
    private PelraroGroupProperties.Group findGroup(String requestUrl) {
        return groups.findGroupByService(requestUrl).orElseThrow(() -> new RuntimeException("Service group not found. Please, configure your groups"));
    }
}
