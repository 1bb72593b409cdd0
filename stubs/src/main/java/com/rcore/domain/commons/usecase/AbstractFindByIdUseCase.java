// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;

/**
 * Looks an entity up by id; an unknown id gives an empty result.
 */
public abstract class AbstractFindByIdUseCase<ID, E, R extends CRUDRepository<ID, E, ?>>
        extends UseCase<IdInputValues<ID>, SingletonOptionalEntityOutputValues<E>> {

    protected final R repository;

    protected AbstractFindByIdUseCase(R repository) {
        this.repository = repository;
    }

    @Override
    public SingletonOptionalEntityOutputValues<E> execute(IdInputValues<ID> input) {
        return SingletonOptionalEntityOutputValues.of(repository.findById(input.getId()));
    }
}
