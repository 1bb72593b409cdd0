// Stand-in for the outside library com.rcore.domain.commons.port: only the members this project calls.
package com.rcore.domain.commons.port;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

/**
 * Repository of entities E keyed by ID, searched with filters F.
 */
public interface CRUDRepository<ID, E, F> extends CreateUpdateRepository<E> {

    /**
     * True when an entity was deleted.
     */
    Boolean delete(ID id);

    Optional<E> findById(ID id);

    SearchResult<E> find(F filters);

    boolean exist(ID id);
}
