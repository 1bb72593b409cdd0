/*
 * Declares the HTTP bindings through which AuthorizationResource operations are invoked on the
 * remote auth service. Each method overrides a resource operation and carries the same path twice:
 * as a Feign @RequestLine with a JSON Content-Type @Headers, and as a Spring @PostMapping or
 * @GetMapping. Which set takes effect depends on the Feign contract the client is built with.
 * Every request sends a JSON body except the GET logout, which puts the token in the query string.
 * Results arrive wrapped in SuccessApiResponse or OkApiResponse.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.authorization;

import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import feign.Headers;
import feign.RequestLine;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.BasicEmailAuthorizationRequest;
import ru.pelraro.lib.auth.service.facade.authorization.dto.requests.BasicUsernameAuthorizationRequest;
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
import ru.pelraro.lib.auth.service.facade.authorization.resources.AuthorizationResource;

/**
 * Feign client for the auth service. The base URL comes from the
 * pelraro.infrastructure.microservice.auth-service.url property, and further client setup
 * comes from FeignAuthServiceConfig.
 */
@FeignClient(
    name = "feign-auth-service",
    url = "${pelraro.infrastructure.microservice.auth-service.url}",
    configuration = FeignAuthServiceConfig.class)
public interface FeignAuthorizationServiceClient extends AuthorizationResource {

    /**
     * This overload and the next share the name usernameAuthorization and differ only in request
     * type, which also decides the path: UsernameAuthorizationRequest goes to the one-step
     * with-password/username endpoint and BasicUsernameAuthorizationRequest to login/password.
     * Java picks the overload from the argument's static type at compile time.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/one-step/with-password/username")
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/username")
    SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(
        @RequestBody UsernameAuthorizationRequest request);

    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/login/password")
    @PostMapping("/not-secure/api/v1/auth/login/password")
    SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(
        @RequestBody BasicUsernameAuthorizationRequest request);

    /**
     * The emailAuthorization overloads split the same way: EmailAuthorizationRequest goes to the
     * single-factor with-password/email path, while BasicEmailAuthorizationRequest goes to
     * login/email.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/one-step/with-password/email")
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/email")
    SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(@RequestBody EmailAuthorizationRequest request);

    /**
     * This logout sends a LogoutRequest as a POST body; the GET overload below carries the raw
     * token as a query parameter instead.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/logout")
    @PostMapping("/not-secure/api/v1/auth/logout")
    OkApiResponse logout(@RequestBody LogoutRequest request);

    /**
     * Sign-up runs in two calls: this init step returns a ConfirmationCodeTimerResponse rather
     * than tokens, and the matching email/confirm call returns the BasicAuthorizationResponse.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/init")
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/init")
    SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByEmail(@RequestBody SignUpByEmailRequest request);

    /**
     * Phone counterpart of the email init step; its result also comes from a later phone/confirm
     * call.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/init")
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/init")
    SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByPhoneNumber(@RequestBody SignUpByPhoneNumberRequest request);

    /**
     * Second step of email sign-up, expected after the email/init call; it returns the same
     * BasicAuthorizationResponse type as the login methods.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/confirm")
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/confirm")
    SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByEmail(@RequestBody SignUpConfirmationByEmailRequest request);

    /**
     * Second step of phone sign-up, following the phone/init call.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/confirm")
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/confirm")
    SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByPhoneNumber(@RequestBody SignUpConfirmationByPhoneNumberRequest request);

    /**
     * Overload chosen for BasicEmailAuthorizationRequest; it posts to login/email rather than the
     * single-factor email path.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/login/email")
    @PostMapping("/not-secure/api/v1/auth/login/email")
    SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(@RequestBody BasicEmailAuthorizationRequest request);

    /**
     * The explicit name fixes the query parameter as accessToken, so it does not rely on compiled
     * parameter names.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("GET /not-secure/api/v1/auth/logout")
    @GetMapping("/not-secure/api/v1/auth/logout")
    OkApiResponse logout(@RequestParam(name = "accessToken") String accessToken);

    /**
     * A refresh returns BasicAuthorizationResponse, the same type returned by a login.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/refresh")
    @PostMapping("/not-secure/api/v1/auth/refresh")
    SuccessApiResponse<BasicAuthorizationResponse> refreshToken(@RequestBody RefreshTokenRequest request);

    /**
     * One-step phone login with a password, the phone counterpart of the username and email
     * one-step paths.
     */
    @Headers("Content-Type: application/json")
    @Override
    @RequestLine("POST /not-secure/api/v1/auth/single-factor/one-step/with-password/phone")
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/phone")
    SuccessApiResponse<BasicAuthorizationResponse> phoneAuthorization(@RequestBody PhoneNumberAuthorizationRequest request);
}
