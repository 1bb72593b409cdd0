// Stand-in for the outside library ru.pelraro.abe.domain.port: only the members this project calls.
package ru.pelraro.abe.domain.port;

import com.rcore.domain.commons.port.CRUDRepository;

import java.util.Optional;

import ru.pelraro.abe.domain.port.filters.DeleteFilter;

/**
 * CRUD repository whose delete only marks the entity deleted; searches select by the filters'
 * deleted flag.
 */
public interface SafeDeleteCRUDRepository<ID, E, F extends DeleteFilter> extends CRUDRepository<ID, E, F> {

    /**
     * Finds the entity whether or not it is marked deleted. Repositories whose findById hides
     * deleted entities override this; for the others findById already is this lookup.
     */
    default Optional<E> forceFindById(ID id) {
        return findById(id);
    }
}
