/*
 * Contract for calls to an authorization service. Sign-up by phone number or email returns a
 * confirmation-code timer. Confirming a sign-up or logging in by username, email or phone number
 * returns a BasicAuthorizationResponse, which callers such as AccessTokenServiceImpl read for an
 * access and refresh token. refreshToken renews that pair and logout ends a session. Only the
 * login, refresh and logout methods declare AuthServiceException.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion;

import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.BadCredentialsExceptions;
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

public interface AuthorizationServiceFacade {

    /**
     * Starts phone sign-up; the returned timer concerns the confirmation code, which a later
     * signUpConfirmationByPhoneNumber call completes.
     */
    ConfirmationCodeTimerResponse singUpByPhoneNumber(SignUpByPhoneNumberRequest signUpByPhoneNumberRequest);

    /**
     * Email counterpart of singUpByPhoneNumber, completed by signUpConfirmationByEmail.
     */
    ConfirmationCodeTimerResponse singUpByEmail(SignUpByEmailRequest signUpByEmailRequest);

    BasicAuthorizationResponse signUpConfirmationByPhoneNumber(SignUpConfirmationByPhoneNumberRequest signUpConfirmationByPhoneNumberRequest);

    BasicAuthorizationResponse signUpConfirmationByEmail(SignUpConfirmationByEmailRequest signUpConfirmationByEmailRequest);

    /**
     * AccessTokenServiceImpl uses this for its service login. BadCredentialsExceptions extends
     * AuthServiceException, so a caller that catches only the base type also handles rejected
     * credentials.
     */
    BasicAuthorizationResponse usernameAuthorization(UsernameAuthorizationRequest usernameAuthorizationRequest) throws AuthServiceException, BadCredentialsExceptions;

    BasicAuthorizationResponse emailAuthorization(EmailAuthorizationRequest emailAuthorizationRequest) throws AuthServiceException, BadCredentialsExceptions;

    BasicAuthorizationResponse phoneNumberAuthorization(PhoneNumberAuthorizationRequest phoneNumberAuthorizationRequest) throws AuthServiceException, BadCredentialsExceptions;

    /**
     * Declares only the base AuthServiceException; AccessTokenServiceImpl catches it as
     * HttpCommunicationException and then logs in again.
     */
    BasicAuthorizationResponse refreshToken(RefreshTokenRequest refreshTokenRequest) throws AuthServiceException;

    /**
     * Returns nothing, so callers learn of a failure only through the thrown exception.
     */
    void logout(LogoutRequest logoutRequest) throws AuthServiceException;
}
