/*
 * Input for creating an access rule: the service name, a method value and a request path pattern.
 * The fields are protected so UpdateRoleAccessRequest inherits them.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses.RoleAccessResponse;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class CreateRoleAccessRequest {

  protected String serviceName;

  protected RoleAccessResponse.Method method;

  protected String requestPathPattern;
}
