/*
 * Update input with exactly the fields of CreateRoleAccessRequest, inherited unchanged.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.dto.requests;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
public class UpdateRoleAccessRequest extends CreateRoleAccessRequest {}
