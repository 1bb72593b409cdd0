/*
 * Role data returned to API clients: name, code, deletion and registration flags, plus the
 * attached access rules, on top of fields inherited from BaseAdminResponse.
 */
package ru.pelraro.lib.auth.service.facade.role.dto.responses;

import com.rcore.rest.api.commons.response.BaseAdminResponse;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class RoleResponse extends BaseAdminResponse {

  private String name;

  private String code;

  private Boolean isDeleted;

  /**
   * Each element describes one access rule bound to this role.
   */
  private List<RoleAccessResponse> accesses;

  private Boolean isRegistrationAllowed;
}
