// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.SearchResultEntityOutputValues;

/**
 * Searches entities with the given filters through the repository.
 */
public abstract class AbstractFindWithFiltersUseCase<E, F, R extends CRUDRepository<?, E, F>>
        extends UseCase<FiltersInputValues<F>, SearchResultEntityOutputValues<E>> {

    protected final R repository;

    protected AbstractFindWithFiltersUseCase(R repository) {
        this.repository = repository;
    }

    @Override
    public SearchResultEntityOutputValues<E> execute(FiltersInputValues<F> input) {
        return SearchResultEntityOutputValues.of(repository.find(input.getFilters()));
    }
}
