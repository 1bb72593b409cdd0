/*
 * A soft-deletable role with a String id, holding a code, a name, its access entries and a
 * registration flag. Lombok names the flag's accessors isRegistrationAllowed() and
 * setRegistrationAllowed().
 */
package ru.pelraro.lib.auth.service.domain.role.entity;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;

/**
 * Роль: код, название, доступы и разрешение регистрироваться с ней.
 */
@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
public class RoleEntity extends BaseDeleteEntity<String> {
    private String code;
    private String name;
    private List<RoleAccessEntity> accesses;
    private boolean isRegistrationAllowed;
}
