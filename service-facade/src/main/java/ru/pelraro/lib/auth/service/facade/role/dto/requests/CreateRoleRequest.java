/*
 * Request data for creating a role; fields are protected and built with @SuperBuilder so
 * UpdateRoleRequest can inherit and build them.
 */
package ru.pelraro.lib.auth.service.facade.role.dto.requests;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.util.List;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
public class CreateRoleRequest {

    protected String name;

    protected String code;

    protected List<String> accessIds;

    protected Boolean isRegistrationAllowed;
}
