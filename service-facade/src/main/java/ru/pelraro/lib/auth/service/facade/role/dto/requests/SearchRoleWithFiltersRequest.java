/*
 * Search criteria for roles, adding role-specific filters to the common SearchFilters fields;
 * @SuperBuilder lets the builder set the inherited fields too.
 */
package ru.pelraro.lib.auth.service.facade.role.dto.requests;

import com.rcore.domain.commons.port.dto.SearchFilters;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.util.Set;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
public class SearchRoleWithFiltersRequest extends SearchFilters {

    /**
     * Boxed Boolean, so the filter can be left null when the caller does not set it.
     */
    private Boolean isRegistrationAllowed;

    @Schema(title = "Роль должна включать в себя ВСЕ идшики")
    private Set<String> accessIds;

    private Boolean isDeleted;
}
