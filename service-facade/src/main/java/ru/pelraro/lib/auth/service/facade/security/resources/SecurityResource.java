/*
 * Combines current-user lookup, access checking and token checking into one interface for a single
 * implementation; the Swagger tag files them under one security heading.
 */
package ru.pelraro.lib.auth.service.facade.security.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.security.endpoints.CheckAccessEndpoint;
import ru.pelraro.lib.auth.service.facade.security.endpoints.CheckTokenEndpoint;
import ru.pelraro.lib.auth.service.facade.security.endpoints.CurrentUserEndpoint;

@Tag(name = "Security API", description = "API Безопасности")
public interface SecurityResource extends
        CurrentUserEndpoint,
        CheckAccessEndpoint,
        CheckTokenEndpoint {
}
