/*
 * Gathers the password-based contracts: the two login-with-password endpoints, the three one-step
 * single-factor endpoints for phone, email and username, and logout and token refresh.
 * AuthorizationResource extends this interface, so implementing either one brings in all of these
 * methods.
 */
package ru.pelraro.lib.auth.service.facade.authorization.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.authorization.endpoints.LoginWithPasswordEmailAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.LoginWithPasswordUsernameAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.LogoutEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.RefreshTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorOneStepWithPasswordEmailAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorOneStepWithPasswordPhoneAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorOneStepWithPasswordUsernameAuthorizationEndpoint;

/**
 * Extending both email password endpoints yields two emailAuthorization overloads told apart only
 * by request type, and LogoutEndpoint adds two logout overloads, one taking a request and one a
 * string.
 */
@Tag(name = "Authorization API", description = "API Базовой авторизации")
public interface BasicAuthorizationResource extends

        LoginWithPasswordEmailAuthorizationEndpoint,
        LoginWithPasswordUsernameAuthorizationEndpoint,

        SingleFactorOneStepWithPasswordPhoneAuthorizationEndpoint,
        SingleFactorOneStepWithPasswordEmailAuthorizationEndpoint,
        SingleFactorOneStepWithPasswordUsernameAuthorizationEndpoint,

        LogoutEndpoint,
        RefreshTokenEndpoint

{ }
