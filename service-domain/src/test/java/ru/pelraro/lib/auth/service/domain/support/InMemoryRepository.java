/*
 * Keeps entities in an ordered map keyed by id. Subclasses query the protected store directly for
 * their own lookups.
 */
package ru.pelraro.lib.auth.service.domain.support;

import com.rcore.domain.commons.entity.BaseEntity;
import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Map-backed repository for domain tests: save keeps the entity by id; find ignores the filters
 * and returns every stored entity.
 */
public class InMemoryRepository<E extends BaseEntity<String>, F> implements CRUDRepository<String, E, F> {
    /**
     * The LinkedHashMap keeps insertion order, which the first-match and last-match lookups in the
     * subclasses depend on.
     */
    protected final Map<String, E> store = new LinkedHashMap<>();

    @Override
    public E save(E entity) {
        // Saving the same id again replaces the entity but keeps its original place in the order.
        store.put(entity.getId(), entity);
        return entity;
    }

    @Override
    public Boolean delete(String id) {
        // Returns true only when an entity with that id was stored and is now removed.
        return store.remove(id) != null;
    }

    @Override
    public Optional<E> findById(String id) {
        return Optional.ofNullable(store.get(id));
    }

    @Override
    public SearchResult<E> find(F filters) {
        // The filters are ignored. The count is the full store size, so it always equals the
        // number of items.
        return SearchResult.withItemsAndCount(all(), (long) store.size());
    }

    @Override
    public boolean exist(String id) {
        return store.containsKey(id);
    }

    public List<E> all() {
        // Returns a copy, so callers may change the list without touching the store.
        return new ArrayList<>(store.values());
    }
}
