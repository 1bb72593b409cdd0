/*
 * Event that carries the role access being removed; DeleteRoleAccessUseCase creates it when it
 * deletes an entity.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.event;

import com.rcore.event.domain.event.AbstractEntityDeleteEvent;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;

public class RoleAccessDeletedEvent extends AbstractEntityDeleteEvent<RoleAccessEntity> {

    public RoleAccessDeletedEvent(RoleAccessEntity roleAccess) {
        super(roleAccess);
    }
}
