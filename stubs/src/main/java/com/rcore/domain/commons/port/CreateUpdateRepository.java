// Stand-in for the outside library com.rcore.domain.commons.port: only the members this project calls.
package com.rcore.domain.commons.port;

/**
 * Stores an entity (new or changed) and gives back the stored state.
 */
public interface CreateUpdateRepository<E> {
    E save(E entity);
}
