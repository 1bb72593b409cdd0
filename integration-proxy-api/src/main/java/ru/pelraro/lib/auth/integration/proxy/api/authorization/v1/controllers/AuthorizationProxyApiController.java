/*
 * Maps the authentication endpoints under /not-secure/api/v1/auth onto an
 * AuthorizationServiceFacade. They cover password login by email, phone or username, token
 * refresh, logout, and two-step sign-up by email or phone. Most handlers pass the bound request
 * body straight to the facade and wrap the result. The two basic login handlers build the full
 * request themselves: they take the client IP from the current servlet request and fill in a fixed
 * device id, fixed application details and a ban on registration. They then call the same facade
 * methods as the one-step login endpoints. Logout is reachable by GET with a query parameter and
 * by POST with a body, and both routes end in the same facade call.
 */
package ru.pelraro.lib.auth.integration.proxy.api.authorization.v1.controllers;

import com.rcore.rest.api.commons.response.OkApiResponse;
import com.rcore.rest.api.commons.response.SuccessApiResponse;

import javax.servlet.http.HttpServletRequest;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.pelraro.lib.auth.integration.core.authorizartion.AuthorizationServiceFacade;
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
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

@RestController
@RequiredArgsConstructor
public class AuthorizationProxyApiController implements AuthorizationResource {
    /**
     * The only collaborator, injected through the Lombok-generated constructor and shared by all
     * handlers.
     */
    private final AuthorizationServiceFacade authorizationServiceFacade;

    @Override
    @GetMapping("/not-secure/api/v1/auth/logout")
    public OkApiResponse logout(@RequestParam String accessToken) {
        // Wraps the query parameter in a LogoutRequest, so this GET route feeds the same facade
        // call as the POST logout below.
        LogoutRequest request = new LogoutRequest(accessToken);
        authorizationServiceFacade.logout(request);

        return OkApiResponse.of();
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/refresh")
    public SuccessApiResponse<BasicAuthorizationResponse> refreshToken(@RequestBody RefreshTokenRequest refreshTokenRequest) {
        // The refresh request is passed unchanged, and the facade's BasicAuthorizationResponse
        // becomes the payload.
        return SuccessApiResponse.of(authorizationServiceFacade.refreshToken(refreshTokenRequest));
    }

    @Override
    @Deprecated(forRemoval = true)
    @PostMapping("/not-secure/api/v1/auth/login/email")
    public SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(
            @RequestBody BasicEmailAuthorizationRequest request
    ) {
        // RequestContextHolder returns the attributes bound to the current thread; the cast works
        // here because Spring MVC calls this handler on the thread serving the servlet request.
        // getRemoteAddr gives the address of the directly connected peer.
        HttpServletRequest httpRequest = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        // Only email and password are taken from the basic request; the IP, device id, application
        // details and registration flag are all set by the lines below.
        var emailAuthorizationRequest = EmailAuthorizationRequest.of(request.getEmail(), request.getPassword());
        emailAuthorizationRequest.setIp(httpRequest.getRemoteAddr());
        // Fixed value: every call through this endpoint sends the same device id and application
        // details, whatever client made the call.
        emailAuthorizationRequest.setDeviceId("proxy-support-legacy-device-id");
        emailAuthorizationRequest.setApplicationDetails(AuthorizationSessionResponse.ApplicationDetails.builder()
                .name("proxy-support-legacy-device")
                .platform("consumer")
                .versionName("legacy")
                .build());
        // Passes false, so the facade is told not to allow registration on this login.
        emailAuthorizationRequest.setIsRegistrationAllowed(false);

        // Same facade method as the one-step email endpoint, so from here on both routes share one
        // authorization path.
        return SuccessApiResponse.of(authorizationServiceFacade.emailAuthorization(emailAuthorizationRequest));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/login/password")
    public SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(
            @RequestBody BasicUsernameAuthorizationRequest request
    ) {
        HttpServletRequest httpRequest = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        // Mirrors the email handler: only username and password come from the body, and the rest
        // is filled in below with the same fixed values.
        var usernameAuthorizationRequest = UsernameAuthorizationRequest.of(request.getUsername(), request.getPassword());
        usernameAuthorizationRequest.setIp(httpRequest.getRemoteAddr());
        usernameAuthorizationRequest.setDeviceId("proxy-support-legacy-device-id");
        usernameAuthorizationRequest.setApplicationDetails(AuthorizationSessionResponse.ApplicationDetails.builder()
                .name("proxy-support-legacy-device")
                .platform("consumer")
                .versionName("legacy")
                .build());
        // Registration is turned off here as well, matching the email handler.
        usernameAuthorizationRequest.setIsRegistrationAllowed(false);

        // Same facade method as the one-step username endpoint.
        return SuccessApiResponse.of(authorizationServiceFacade.usernameAuthorization(usernameAuthorizationRequest));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/email")
    public SuccessApiResponse<BasicAuthorizationResponse> emailAuthorization(@RequestBody EmailAuthorizationRequest request) {
        // Unlike the basic handler above, the client supplies everything in the body, including
        // IP, device id and application details, and the controller adds nothing.
        return SuccessApiResponse.of(authorizationServiceFacade.emailAuthorization(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/phone")
    public SuccessApiResponse<BasicAuthorizationResponse> phoneAuthorization(@RequestBody PhoneNumberAuthorizationRequest request) {
        // The phone login exists only in this one-step form; the request is passed through
        // unchanged.
        return SuccessApiResponse.of(authorizationServiceFacade.phoneNumberAuthorization(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/one-step/with-password/username")
    public SuccessApiResponse<BasicAuthorizationResponse> usernameAuthorization(@RequestBody UsernameAuthorizationRequest request) {
        // Overloads the basic usernameAuthorization by parameter type; the two are told apart only
        // by their distinct paths.
        return SuccessApiResponse.of(authorizationServiceFacade.usernameAuthorization(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/logout")
    public OkApiResponse logout(@RequestBody LogoutRequest request) {
        // The body-based logout passes the request unchanged and returns an empty OkApiResponse
        // once the facade returns.
        authorizationServiceFacade.logout(request);

        return OkApiResponse.of();
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/confirm")
    public SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByEmail(
            @RequestBody SignUpConfirmationByEmailRequest request
    ) {
        // The confirm route returns authorization data, while the matching init route returns a
        // code timer. The controller keeps nothing between the two calls, so any rule about their
        // order is enforced in the facade.
        return SuccessApiResponse.of(authorizationServiceFacade.signUpConfirmationByEmail(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/email/init")
    public SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByEmail(@RequestBody SignUpByEmailRequest request) {
        // The facade method is named singUpByEmail; the result is a ConfirmationCodeTimerResponse,
        // not tokens.
        return SuccessApiResponse.of(authorizationServiceFacade.singUpByEmail(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/confirm")
    public SuccessApiResponse<BasicAuthorizationResponse> signUpConfirmationByPhoneNumber(
            @RequestBody SignUpConfirmationByPhoneNumberRequest request
    ) {
        // Phone counterpart of the email confirm step; the request is passed through and the
        // authorization response is wrapped.
        return SuccessApiResponse.of(authorizationServiceFacade.signUpConfirmationByPhoneNumber(request));
    }

    @Override
    @PostMapping("/not-secure/api/v1/auth/single-factor/two-steps/with-confirmation/phone/init")
    public SuccessApiResponse<ConfirmationCodeTimerResponse> signUpByPhoneNumber(@RequestBody SignUpByPhoneNumberRequest request) {
        // Calls singUpByPhoneNumber on the facade, and the returned timer becomes the payload.
        return SuccessApiResponse.of(authorizationServiceFacade.singUpByPhoneNumber(request));
    }
}
