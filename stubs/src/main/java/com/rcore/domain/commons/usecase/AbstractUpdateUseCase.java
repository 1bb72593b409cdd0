// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import com.rcore.domain.commons.port.CreateUpdateRepository;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

/**
 * Base of use cases that change a stored entity: gives them the repository.
 */
public abstract class AbstractUpdateUseCase<E, R extends CreateUpdateRepository<E>, I extends UseCase.InputValues>
        extends UseCase<I, SingletonEntityOutputValues<E>> {

    protected final R repository;

    protected AbstractUpdateUseCase(R repository) {
        this.repository = repository;
    }
}
