// Stand-in for the outside library com.rcore.event.driven: only the members this project calls.
package com.rcore.event.driven;

import java.time.Instant;
import java.util.UUID;

import lombok.Getter;

/**
 * Base of domain events: a trace id (random unless given) and the instant the event happened
 * (now unless given).
 */
@Getter
public abstract class AbstractEvent {
    private final String traceId;
    private final Instant date;

    protected AbstractEvent() {
        this(UUID.randomUUID().toString(), Instant.now());
    }

    protected AbstractEvent(String traceId) {
        this(traceId, Instant.now());
    }

    protected AbstractEvent(Instant date) {
        this(UUID.randomUUID().toString(), date);
    }

    protected AbstractEvent(String traceId, Instant date) {
        this.traceId = traceId;
        this.date = date;
    }
}
