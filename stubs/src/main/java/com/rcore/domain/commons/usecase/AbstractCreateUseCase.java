// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import com.rcore.domain.commons.port.BaseIdGenerator;
import com.rcore.domain.commons.port.CreateUpdateRepository;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

/**
 * Base of use cases that create an entity: gives them the repository and the id generator.
 */
public abstract class AbstractCreateUseCase<E, G extends BaseIdGenerator<?>, R extends CreateUpdateRepository<E>, I extends UseCase.InputValues>
        extends UseCase<I, SingletonEntityOutputValues<E>> {

    protected final R repository;
    protected final G idGenerator;

    protected AbstractCreateUseCase(R repository, G idGenerator) {
        this.repository = repository;
        this.idGenerator = idGenerator;
    }
}
