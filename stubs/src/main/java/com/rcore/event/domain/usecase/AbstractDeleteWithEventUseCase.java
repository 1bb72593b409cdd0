// Stand-in for the outside library com.rcore.event.domain.usecase: only the members this project calls.
package com.rcore.event.domain.usecase;

import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.event.domain.event.AbstractEntityDeleteEvent;
import com.rcore.event.driven.EventDispatcher;

import java.util.Optional;

/**
 * Deletes the entity with the given id and, when it was deleted, dispatches the event built by
 * deleteEvent. The output tells whether anything was deleted.
 */
public abstract class AbstractDeleteWithEventUseCase<ID, R extends CRUDRepository<ID, E, ?>, E>
        extends UseCase<IdInputValues<ID>, SingleOutput<Boolean>> {

    protected final R repository;
    protected final EventDispatcher eventDispatcher;

    protected AbstractDeleteWithEventUseCase(R repository, EventDispatcher eventDispatcher) {
        this.repository = repository;
        this.eventDispatcher = eventDispatcher;
    }

    protected abstract AbstractEntityDeleteEvent<E> deleteEvent(E entity);

    @Override
    public SingleOutput<Boolean> execute(IdInputValues<ID> input) {
        Optional<E> entity = repository.findById(input.getId());
        boolean deleted = entity.isPresent() && Boolean.TRUE.equals(repository.delete(input.getId()));
        if (deleted) eventDispatcher.dispatch(deleteEvent(entity.get()));
        return SingleOutput.of(deleted);
    }
}
