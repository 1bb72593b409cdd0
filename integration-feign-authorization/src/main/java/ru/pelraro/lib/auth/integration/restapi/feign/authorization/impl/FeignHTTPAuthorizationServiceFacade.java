package ru.pelraro.lib.auth.integration.restapi.feign.authorization.impl;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.BadCredentialsExceptions;
import ru.pelraro.lib.auth.integration.restapi.feign.authorization.FeignAuthorizationServiceClient;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.EmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.LogoutRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.PhoneNumberAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.RefreshTokenRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.SignUpConfirmationByPhoneNumberRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.UsernameAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.BasicAuthorizationResponse;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;

/**
 * Описание http сервиса для авторизации и регистрации пользователей в сервисе аутентификации.
 */
@Component
public class FeignHTTPAuthorizationServiceFacade implements AuthorizationServiceFacade {

    /**
     * Every method below passes the request to this client unchanged and returns only the result
     * of its response wrapper. None adds error handling of its own.
     */
    private final FeignAuthorizationServiceClient httpClient;

    /**
     * Авторизация по имени пользователя и паролю
     *
     * @param command команда
     * @return данные об авторизации
     * @throws AuthServiceException       если что-то пошло не так (например изменилась конечная точка)
     * @throws BadCredentialsExceptions   если пароль или логин не верные
     */
    @Override
    public BasicAuthorizationResponse usernameAuthorization(UsernameAuthorizationRequest command) throws AuthServiceException, BadCredentialsExceptions {
        return httpClient.usernameAuthorization(command).getResult();
    }

    /**
     * Регистрация по номеру телефона.
     */
    @Override
    public ConfirmationCodeTimerResponse singUpByPhoneNumber(SignUpByPhoneNumberRequest command) {
        // Registration returns a confirmation-code timer rather than tokens. Tokens come from the
        // matching signUpConfirmation call.
        return httpClient.signUpByPhoneNumber(command).getResult();
    }

    /**
     * Регистрация по email.
     */
    @Override
    public ConfirmationCodeTimerResponse singUpByEmail(SignUpByEmailRequest command) {
        return httpClient.signUpByEmail(command).getResult();
    }

    /**
     * Подтверждение регистрации по номеру телефона.
     */
    @Override
    public BasicAuthorizationResponse signUpConfirmationByPhoneNumber(SignUpConfirmationByPhoneNumberRequest command) {
        // Unlike the sign-up step, confirmation returns a full authorization response with an
        // access and refresh token.
        return httpClient.signUpConfirmationByPhoneNumber(command).getResult();
    }

    /**
     * Подтверждение регистрации по email.
     */
    @Override
    public BasicAuthorizationResponse signUpConfirmationByEmail(SignUpConfirmationByEmailRequest command) {
        return httpClient.signUpConfirmationByEmail(command).getResult();
    }

    /**
     * Авторизация по номеру телефона и паролю.
     *
     * @throws AuthServiceException       если что-то пошло не так (например изменилась конечная точка)
     * @throws BadCredentialsExceptions   если пароль или логин не верные
     */
    @Override
    public BasicAuthorizationResponse phoneNumberAuthorization(PhoneNumberAuthorizationRequest command) throws AuthServiceException, BadCredentialsExceptions {
        // The facade's phoneNumberAuthorization maps to the client's phoneAuthorization method.
        return httpClient.phoneAuthorization(command).getResult();
    }

    /**
     * Авторизация по email и паролю.
     *
     * @throws AuthServiceException       если что-то пошло не так (например изменилась конечная точка)
     * @throws BadCredentialsExceptions   если пароль или логин не верные
     */
    @Override
    public BasicAuthorizationResponse emailAuthorization(EmailAuthorizationRequest command) throws AuthServiceException, BadCredentialsExceptions {
        return httpClient.emailAuthorization(command).getResult();
    }

    /**
     * Обновление access token
     */
    @Override
    public BasicAuthorizationResponse refreshToken(RefreshTokenRequest command) throws AuthServiceException {
        // The request carries only the refresh token. The response holds a new access and refresh
        // token pair.
        return httpClient.refreshToken(command).getResult();
    }

    @Override
    public void logout(LogoutRequest command) throws AuthServiceException {
        // The client's response is discarded, so nothing is returned even on success.
        httpClient.logout(command);
    }

    /**
     * Sole constructor, through which Spring supplies the Feign client for this component.
     */
    public FeignHTTPAuthorizationServiceFacade(FeignAuthorizationServiceClient httpClient) {
        this.httpClient = httpClient;
    }
}
