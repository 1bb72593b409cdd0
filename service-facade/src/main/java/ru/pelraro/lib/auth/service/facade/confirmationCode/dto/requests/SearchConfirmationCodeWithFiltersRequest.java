/*
 * Carries the filters for a confirmation-code search on top of the shared SearchApiRequest fields;
 * Lombok generates the accessors, both constructors and a builder.
 */
package ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests;

import com.rcore.rest.api.commons.request.SearchApiRequest;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

/**
 * Запрос списка кодов подтверждения по фильтрам
 */
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class SearchConfirmationCodeWithFiltersRequest extends SearchApiRequest {

    private String authSessionId;

    private String deviceId;

    /**
     * The enum types come from the response DTOs, so requests and responses share one set of
     * values.
     */
    private ConfirmationCodeResponse.ConfirmationCodeDestinationType confirmationCodeDestinationType;

    private ConfirmationCodeResponse.ConfirmationStatus confirmationStatus;

    private AuthorizationSessionResponse.LoginType loginType;

    /**
     * Boxed Boolean, so besides true and false it can also be null.
     */
    private Boolean isDeleted;

}
