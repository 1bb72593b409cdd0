/*
 * Holds the filters for listing credentials on top of SearchApiRequest. The confirmation-code
 * filters reuse the enums of CreateCredentialRequest, and @SuperBuilder lets one builder set these
 * fields and the inherited ones.
 */
package ru.pelraro.lib.auth.service.facade.credential.dto.requests;

import com.rcore.rest.api.commons.request.SearchApiRequest;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import java.util.Set;

/**
 * Запрос списка учетных записей по фильтрам; every filter may be left null.
 */
@Data
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class FindCredentialWithFiltersRequest extends SearchApiRequest {
    private Boolean isBlocked;
    private Boolean isDeleted;
    /**
     * This is a Set, so a role id given twice is kept only once.
     */
    private Set<String> roleIds;
    private CreateCredentialRequest.ConfirmationCodeDestinationType confirmationCodeDestinationType;
    private CreateCredentialRequest.Type confirmationCodeType;
}
