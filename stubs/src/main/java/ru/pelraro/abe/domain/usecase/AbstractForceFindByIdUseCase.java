// Stand-in for the outside library ru.pelraro.abe.domain.usecase: only the members this project calls.
package ru.pelraro.abe.domain.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;

/**
 * Looks an entity of a safe-delete repository up by id, whether or not it is marked deleted; an
 * unknown id gives an empty result.
 */
public abstract class AbstractForceFindByIdUseCase<ID, E, R extends SafeDeleteCRUDRepository<ID, E, ?>>
        extends UseCase<IdInputValues<ID>, SingletonOptionalEntityOutputValues<E>> {

    protected final R repository;

    protected AbstractForceFindByIdUseCase(R repository) {
        this.repository = repository;
    }

    @Override
    public SingletonOptionalEntityOutputValues<E> execute(IdInputValues<ID> input) {
        return SingletonOptionalEntityOutputValues.of(repository.forceFindById(input.getId()));
    }
}
