/*
 * Search criteria for roles on top of DeleteFilter; isRegistrationAllowed is a boxed Boolean, so
 * it can be left null, and accessIds is a set.
 */
package ru.pelraro.lib.auth.service.domain.role.port.filters;

import java.util.Set;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class RoleFilters extends DeleteFilter {
    private Boolean isRegistrationAllowed;

    private Set<String> accessIds;
}
