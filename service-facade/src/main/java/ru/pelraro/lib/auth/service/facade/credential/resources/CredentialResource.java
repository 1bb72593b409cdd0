/*
 * Gathers eleven credential endpoint interfaces into one contract: listing, lookup by id, name,
 * email and phone number, create, update, password change, status change, delete and
 * blocked-status change. A controller or client can then implement or use the whole credential API
 * through this single type.
 */
package ru.pelraro.lib.auth.service.facade.credential.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.credential.endpoints.ChangeBlockedStatusEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.ChangeCredentialPasswordEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.ChangeCredentialStatusEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.CreateCredentialEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.DeleteCredentialEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.FindCredentialByEmailEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.FindCredentialByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.FindCredentialByNameEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.FindCredentialByPhoneNumberEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.FindCredentialsEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.UpdateCredentialEndpoint;

/**
 * The OpenAPI tag groups every operation inherited from the endpoint interfaces under one section
 * of the generated API documentation.
 */
@Tag(name = "Credential API", description = "API Учетных записей")
public interface CredentialResource extends FindCredentialsEndpoint,
    FindCredentialByIdEndpoint,
    FindCredentialByNameEndpoint,
    FindCredentialByEmailEndpoint,
    FindCredentialByPhoneNumberEndpoint,
    CreateCredentialEndpoint,
    UpdateCredentialEndpoint,
    ChangeCredentialPasswordEndpoint,
    ChangeCredentialStatusEndpoint,
    DeleteCredentialEndpoint,
    ChangeBlockedStatusEndpoint {
}
