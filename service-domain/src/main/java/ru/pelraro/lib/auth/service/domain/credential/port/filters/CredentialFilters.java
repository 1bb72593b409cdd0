/*
 * Criteria type for the generic search of CredentialRepository, which names it as its filter type.
 * SuperBuilder lets one builder set both the inherited DeleteFilter fields and these.
 */
package ru.pelraro.lib.auth.service.domain.credential.port.filters;

import java.util.Set;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

/**
 * Credential search criteria on top of the DeleteFilter fields; null means "not filtered".
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class CredentialFilters extends DeleteFilter {
    /**
     * Boxed, so null leaves blocked and unblocked credentials alike.
     */
    private Boolean blocked;
    /**
     * Role ids as strings, unlike SearchByRoleFilters, which carries RoleEntity objects.
     */
    private Set<String> roleIds;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;
    /**
     * The code type stored on a credential, matching the field CreateCredentialUseCase sets.
     */
    private ConfirmationCodeEntity.Type confirmationCodeType;
}
