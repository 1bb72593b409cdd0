// Stand-in for the outside library com.rcore.event.domain.event: only the members this project calls.
package com.rcore.event.domain.event;

import com.rcore.event.driven.AbstractEvent;

import lombok.Getter;

/**
 * Tells that an entity was deleted; carries the deleted entity.
 */
@Getter
public abstract class AbstractEntityDeleteEvent<E> extends AbstractEvent {
    private final E entity;

    protected AbstractEntityDeleteEvent(E entity) {
        this.entity = entity;
    }
}
