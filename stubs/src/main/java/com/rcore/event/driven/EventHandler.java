// Stand-in for the outside library com.rcore.event.driven: only the members this project calls.
package com.rcore.event.driven;

/**
 * Reacts to dispatched events of type E.
 */
public interface EventHandler<E extends AbstractEvent> {
    void onEvent(E event);
}
