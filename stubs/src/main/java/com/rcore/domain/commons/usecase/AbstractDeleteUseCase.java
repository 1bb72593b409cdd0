// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;

/**
 * Deletes the entity with the given id; the output tells whether anything was deleted.
 */
public abstract class AbstractDeleteUseCase<ID, R extends CRUDRepository<ID, ?, ?>>
        extends UseCase<IdInputValues<ID>, SingleOutput<Boolean>> {

    protected final R repository;

    protected AbstractDeleteUseCase(R repository) {
        this.repository = repository;
    }

    @Override
    public SingleOutput<Boolean> execute(IdInputValues<ID> input) {
        return SingleOutput.of(Boolean.TRUE.equals(repository.delete(input.getId())));
    }
}
