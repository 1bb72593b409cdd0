/*
 * Search criteria for CredentialRepository.findByRole, adding a role list to the paging and query
 * fields inherited from SearchFilters.
 */
package ru.pelraro.lib.auth.service.domain.credential.filters;

import com.rcore.domain.commons.port.dto.SearchFilters;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;

/**
 * Search for credentials holding any of the given roles.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class SearchByRoleFilters extends SearchFilters {
    /**
     * Holds whole RoleEntity objects, whereas CredentialFilters filters by role ids.
     */
    private List<RoleEntity> roles;
}
