/*
 * Search criteria for access rules, adding a method filter and a deletion flag to whatever
 * SearchApiRequest already carries.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests;

import com.rcore.rest.api.commons.request.SearchApiRequest;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

@Setter
@Getter
@SuperBuilder
@NoArgsConstructor
public class FindRoleAccessWithFiltersRequest extends SearchApiRequest {

  private RoleAccessResponse.Method method;

  /**
   * Boxed Boolean, so the filter can be left null as well as set to true or false.
   */
  private Boolean isDeleted;
}
