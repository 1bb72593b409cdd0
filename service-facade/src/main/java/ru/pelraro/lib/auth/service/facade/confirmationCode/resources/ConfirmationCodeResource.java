package ru.pelraro.lib.auth.service.facade.confirmationCode.resources;

import io.swagger.v3.oas.annotations.tags.Tag;
import ru.pelraro.lib.auth.service.facade.confirmationCode.endpoints.FindConfirmationCodeByIdEndpoint;
import ru.pelraro.lib.auth.service.facade.confirmationCode.endpoints.FindConfirmationCodesEndpoint;

/**
 * Joins the confirmation-code search and lookup contracts under one OpenAPI tag.
 */
@Tag(name = "Confirmation Code API", description = "API Кодов подтверждения")
public interface ConfirmationCodeResource extends
        FindConfirmationCodesEndpoint,
        FindConfirmationCodeByIdEndpoint {
}
