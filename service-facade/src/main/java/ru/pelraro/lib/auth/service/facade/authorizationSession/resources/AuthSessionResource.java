/*
 * Combines the eight authorization-session endpoint contracts, two lookups and six disable
 * operations, into one interface, so any implementing class must provide all of them. Each
 * inherited method keeps the signature declared in its own endpoint interface. Adding or removing
 * an operation from the API means editing the extends list below as well as the endpoint interface
 * itself.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByDeviceIdEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByEmailEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByIpEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByPhoneNumberEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.DisableAuthSessionByUsernameEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.FindAuthSessionByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.authorizationSession.endpoints.FindAuthSessionsEndpoint;

/**
 * The Swagger tag groups every operation inherited below under a single heading in the generated
 * OpenAPI document.
 */
@Tag(name = "Auth Session API", description = "API Аутентификационных сессий")
public interface AuthSessionResource extends
        FindAuthSessionsEndpoint,
        FindAuthSessionByIdEndpoint,
        DisableAuthSessionByIdEndpoint,
        DisableAuthSessionByPhoneNumberEndpoint,
        DisableAuthSessionByUsernameEndpoint,
        DisableAuthSessionByEmailEndpoint,
        DisableAuthSessionByIpEndpoint,
        DisableAuthSessionByDeviceIdEndpoint {

}
