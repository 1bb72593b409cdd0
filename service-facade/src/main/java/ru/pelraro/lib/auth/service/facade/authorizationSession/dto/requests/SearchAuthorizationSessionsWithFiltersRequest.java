/*
 * Carries the admin filter set for listing authorization sessions, on top of the fields it
 * inherits from SearchApiRequest. Its enum filters reuse the types of AuthorizationSessionResponse
 * and ConfirmationCodeResponse, so a client filters with the same constants it reads back.
 * @SuperBuilder lets one builder set both these fields and the inherited ones.
 */
package ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests;

import com.rcore.rest.api.commons.request.SearchApiRequest;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

import java.time.Instant;

/**
 * Запрос списка сессий авторизации по фильтрам. Every filter may be left null; dateFrom and dateTo
 * bound the time range of the sessions.
 */
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class SearchAuthorizationSessionsWithFiltersRequest extends SearchApiRequest {
    private String credentialId;
    private String roleCode;
    private String ipV4;
    private String deviceId;
    private AuthorizationSessionResponse.ApplicationDetails applicationDetails;
    private AuthorizationSessionResponse.LoginType loginType;
    private AuthorizationSessionResponse.Status status;
    private AuthorizationSessionResponse.Type type;
    /**
     * Takes ConfirmationCodeResponse.Type, so the allowed values are ONE_TIME, PERSONAL and
     * GENERAL.
     */
    private ConfirmationCodeResponse.Type confirmationCodeType;
    private Boolean isRegistrationAllowed;
    private Boolean isDeleted;
    private Instant dateFrom;
    private Instant dateTo;
}
