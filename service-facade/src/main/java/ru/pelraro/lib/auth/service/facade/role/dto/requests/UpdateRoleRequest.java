/*
 * Request for updating a role, reusing every field of CreateRoleRequest unchanged.
 */
package ru.pelraro.lib.auth.service.facade.role.dto.requests;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
public class UpdateRoleRequest extends CreateRoleRequest {

}
