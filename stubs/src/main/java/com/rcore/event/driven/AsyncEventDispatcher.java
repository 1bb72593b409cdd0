// Stand-in for the outside library com.rcore.event.driven: only the members this project calls.
package com.rcore.event.driven;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.extern.slf4j.Slf4j;

/**
 * Runs the handlers of a dispatched event on background (daemon) threads, so the dispatching use
 * case does not wait for them; a failing handler is logged and does not stop the others.
 */
@Slf4j
public class AsyncEventDispatcher implements EventDispatcher {

    private final Map<Class<?>, List<EventHandler<?>>> handlers = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "event-dispatcher");
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public <E extends AbstractEvent> void registerHandler(Class<E> eventType, EventHandler<? super E> handler) {
        handlers.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void dispatch(AbstractEvent event) {
        handlers.forEach((type, list) -> {
            if (!type.isInstance(event)) return;
            for (EventHandler handler : list) {
                executor.execute(() -> {
                    try {
                        handler.onEvent(event);
                    } catch (RuntimeException e) {
                        log.error("Handler {} failed on event {}", handler.getClass().getName(), event.getClass().getName(), e);
                    }
                });
            }
        });
    }
}
