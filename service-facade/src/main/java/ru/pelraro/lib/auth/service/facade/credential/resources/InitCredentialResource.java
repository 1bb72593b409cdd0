package ru.pelraro.lib.auth.service.facade.credential.resources;

import io.swagger.v3.oas.annotations.tags.Tag;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.CheckAvailableInitCredentialEndpoint;
import ru.pelraro.lib.auth.service.facade.credential.endpoints.InitCredentialEndpoint;

/**
 * Joins the first-credential contracts: the availability check and the init itself.
 */
@Tag(name = "Init Credential API", description = "API Инициализации учетной записи")
public interface InitCredentialResource extends
        InitCredentialEndpoint,
        CheckAvailableInitCredentialEndpoint {
}
