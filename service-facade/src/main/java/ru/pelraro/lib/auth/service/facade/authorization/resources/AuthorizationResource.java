/*
 * Combines the basic resource (password sign-ins, logout and refresh) with the four two-step
 * confirmation contracts into one interface tagged for Swagger. A controller implementing it must
 * provide every inherited method, so adding an endpoint interface here adds an obligation to that
 * implementation.
 */
package ru.pelraro.lib.auth.service.facade.authorization.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorTwoStepsWithConfirmationEmailConfirmationAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorTwoStepsWithConfirmationEmailInitAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorTwoStepsWithConfirmationPhoneNumberConfirmationAuthorizationEndpoint;
import ru.pelraro.lib.auth.service.facade.authorization.endpoints.SingleFactorTwoStepsWithConfirmationPhoneNumberInitAuthorizationEndpoint;

/**
 * Uses the same tag name as the basic resource, so Swagger groups both resources under one
 * section; only the description text differs.
 */
@Tag(name = "Authorization API", description = "API Авторизации")
public interface AuthorizationResource extends

        BasicAuthorizationResource,
        SingleFactorTwoStepsWithConfirmationEmailConfirmationAuthorizationEndpoint,
        SingleFactorTwoStepsWithConfirmationEmailInitAuthorizationEndpoint,
        SingleFactorTwoStepsWithConfirmationPhoneNumberConfirmationAuthorizationEndpoint,
        SingleFactorTwoStepsWithConfirmationPhoneNumberInitAuthorizationEndpoint

{ }
