// Stand-in for the outside library com.rcore.event.driven: only the members this project calls.
package com.rcore.event.driven;

/**
 * Hands each dispatched event to the handlers registered for its type (or a supertype of it).
 */
public interface EventDispatcher {

    <E extends AbstractEvent> void registerHandler(Class<E> eventType, EventHandler<? super E> handler);

    void dispatch(AbstractEvent event);
}
