package ru.pelraro.lib.auth.integration.restapi.feign.authorization.impl;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthCredentialServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialIsBlockedException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.ParsingTokenException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.TokenIsExpiredException;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignCredentialServiceClient;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

/**
 * Описание http сервиса для авторизации credential данных пользователей в сервисе аутентификации.
 * Сервис необходим исключительно для получения данных о пользователе из сервиса аутентификации.
 */
@Component
public class FeignHTTPAuthCredentialServiceFacade implements AuthCredentialServiceFacade {

    private final FeignCredentialServiceClient httpClient;

    /**
     * Получает информацию о пользователе по данным в токене
     *
     * @param accessToken токен для доступа к микросервису
     */
    @Override
    public CredentialResponse getCredentialByAccessToken(String accessToken) throws AuthServiceException, CredentialNotFoundException, CredentialIsBlockedException, TokenIsExpiredException, ParsingTokenException {
        // Only the result of the response wrapper is returned. This method adds no handling of its
        // own, so the declared exceptions can only come from the client call.
        return httpClient.getCredentialByToken(accessToken).getResult();
    }

    /**
     * Sole constructor, through which Spring supplies the Feign client for this component.
     */
    public FeignHTTPAuthCredentialServiceFacade(FeignCredentialServiceClient httpClient) {
        this.httpClient = httpClient;
    }
}
