/*
 * Deletes a role access through the shared delete-with-event base class, which receives the
 * repository and the event dispatcher. This class only supplies the event that describes the
 * deletion.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.event.domain.usecase.AbstractDeleteWithEventUseCase;
import com.rcore.event.driven.EventDispatcher;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.event.RoleAccessDeletedEvent;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;

/**
 * Кейс удаления прав
 **/

public class DeleteRoleAccessUseCase
        extends AbstractDeleteWithEventUseCase<String, RoleAccessRepository, RoleAccessEntity> {

    public DeleteRoleAccessUseCase(RoleAccessRepository repository, EventDispatcher eventDispatcher) {
        super(repository, eventDispatcher);
    }

    /**
     * Wraps the deleted entity in a RoleAccessDeletedEvent; the base class decides when the event
     * is dispatched.
     */
    @Override
    protected RoleAccessDeletedEvent deleteEvent(RoleAccessEntity roleAccessEntity) {
        return new RoleAccessDeletedEvent(roleAccessEntity);
    }

}
