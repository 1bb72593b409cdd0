/*
 * Reacts to a RoleAccessDeletedEvent by passing the deleted access's id to
 * DeleteAccessFromRolesUseCase, which asks the role repository to remove that access from roles.
 * RoleConfig registers this handler with the event dispatcher.
 */
package ru.pelraro.lib.auth.service.domain.role.event.handler;

import com.rcore.event.driven.EventHandler;

import ru.pelraro.lib.auth.service.domain.role.usecases.DeleteAccessFromRolesUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.event.RoleAccessDeletedEvent;

public class RoleAccessDeletedHandler implements EventHandler<RoleAccessDeletedEvent> {

    private final DeleteAccessFromRolesUseCase deleteAccessFromRoles;

    @Override
    public void onEvent(RoleAccessDeletedEvent event) {
        deleteAccessFromRoles.execute(DeleteAccessFromRolesUseCase.InputValues.of(event.getEntity().getId()));
    }

    public RoleAccessDeletedHandler(DeleteAccessFromRolesUseCase deleteAccessFromRoles) {
        this.deleteAccessFromRoles = deleteAccessFromRoles;
    }
}
