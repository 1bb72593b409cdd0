/*
 * Produces string ids from a prefix and a counter, and one instance meets any of the listed id
 * ports.
 */
package ru.pelraro.lib.auth.service.domain.support;

import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeIdGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskIdGenerator;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenIdGenerator;
import ru.pelraro.lib.auth.service.domain.token.port.RefreshTokenIdGenerator;

/**
 * Gives ids "prefix-1", "prefix-2", ... for any of the domain's id generator ports.
 */
public class SequenceIdGenerator implements AccessTokenIdGenerator<String>, RefreshTokenIdGenerator<String>,
        ConfirmationCodeIdGenerator<String>, ConfirmationCodeSendingTaskIdGenerator<String>,
        ServicePreferenceIdGenerator<String> {
    private final String prefix;
    /**
     * Starts at 0 and increments before it is read, so ids begin at 1. The atomic counter gives
     * each call a distinct number.
     */
    private final AtomicInteger next = new AtomicInteger();

    public SequenceIdGenerator(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public String generate() {
        // With prefix "access", the first two calls give "access-1" and "access-2".
        return prefix + "-" + next.incrementAndGet();
    }

    @Override
    public String parse(String id) {
        // Ids are plain strings, so parsing returns them unchanged.
        return id;
    }
}
