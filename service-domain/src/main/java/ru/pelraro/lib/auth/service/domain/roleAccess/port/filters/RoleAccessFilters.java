/*
 * Query filter for role accesses that adds an HTTP method to the deletion-aware base filter. Its
 * fields are protected, so subclasses made through SuperBuilder can reach them.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.port.filters;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;

@Getter
@Setter
@SuperBuilder
@FieldDefaults(level = AccessLevel.PROTECTED)
@NoArgsConstructor
public class RoleAccessFilters extends DeleteFilter {

    RoleAccessEntity.Method method;
}
