/*
 * Tests that creating a confirmation code for a session with a one-time code type makes a
 * six-digit code, stores it and dispatches one event. Repeat calls for the same session return
 * that stored code without a new event while the session's expiry value is 60; once it is set to
 * -1, the next call makes a new code and a second event. The use case is wired to an in-memory
 * code store and in-memory preferences, both shared with its limits check and type resolver. Its
 * dispatcher only records events, so the size of the recorded list counts the codes actually
 * created.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode;

import com.rcore.event.driven.AbstractEvent;
import com.rcore.event.driven.EventDispatcher;
import com.rcore.event.driven.EventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.ConfirmationCodeGeneratorImpl;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.DefaultConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CheckConfirmationCodeLimitsUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CreateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.support.InMemoryConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CreateConfirmationCodeTest {
    /**
     * Shared by the use case and its limits check, and read directly by the test through exist to
     * prove the code was saved.
     */
    private final InMemoryConfirmationCodeRepository codes = new InMemoryConfirmationCodeRepository();
    private final GetServicePreferenceUseCase getSettings = new InMemoryServicePreferenceRepository().getSettings();
    /**
     * Filled by the recording dispatcher below; its size is the number of dispatched events.
     */
    private final List<AbstractEvent> dispatched = new ArrayList<>();
    /**
     * No handlers are ever registered, so registration is a no-op and dispatch only records the
     * event.
     */
    private final EventDispatcher dispatcher = new EventDispatcher() {
        @Override
        public <E extends AbstractEvent> void registerHandler(Class<E> eventType, EventHandler<? super E> handler) {
        }

        @Override
        public void dispatch(AbstractEvent event) {
            dispatched.add(event);
        }
    };
    /**
     * The generator is built with length 6, which the "\\d{6}" assertion checks. The same code
     * store and settings go to the limits check and the type resolver, so they see the state the
     * use case writes.
     */
    private final CreateConfirmationCodeUseCase createConfirmationCode = new CreateConfirmationCodeUseCase(
            codes, new SequenceIdGenerator("code"), new ConfirmationCodeGeneratorImpl(6),
            new DefaultConfirmationCodeMessageBuilder(getSettings), dispatcher,
            new CheckConfirmationCodeLimitsUseCase(codes, getSettings), new DefaultConfirmationCodeTypeResolver(getSettings), getSettings);

    /**
     * While the session lives its unconfirmed code is given again; a new one is made only after it.
     */
    @Test
    void oneTimeCodeHasTheGeneratorLengthAndIsReusedUntilTheSessionExpires() {
        AuthSessionEntity session = new AuthSessionEntity();
        session.setId("session-1");
        session.setLoginType(AuthSessionEntity.LoginType.EMAIL);
        session.setLoginDetails(LoginDetails.email("user@example.com"));
        session.setClientInfo(ClientInfo.builder().deviceId("device-1").build());
        session.setConfirmationCodeType(ConfirmationCodeEntity.Type.ONE_TIME);
        // A positive expiry keeps the session live for this test; the later -1 is what makes the
        // next call create a new code.
        session.setExpiredAt(60L);

        ConfirmationCodeEntity first = create(session);
        assertTrue(first.getCode().matches("\\d{6}"), first.getCode());
        assertEquals(ConfirmationCodeEntity.Type.ONE_TIME, first.getType());
        assertEquals(ConfirmationCodeDestinationType.EMAIL, first.getConfirmationCodeDestinationType());
        assertTrue(first.getMessage().contains(first.getCode()));
        assertTrue(codes.exist(first.getId()));
        // Exactly one event for the one code made so far.
        assertEquals(1, dispatched.size());

        // The second call for the live session returns the stored code, so the id matches and the
        // event count stays at 1.
        assertEquals(first.getId(), create(session).getId());
        assertEquals(1, dispatched.size());

        // With the expiry now -1, the old code is not reused.
        session.setExpiredAt(-1L);
        ConfirmationCodeEntity next = create(session);
        assertNotEquals(first.getId(), next.getId());
        // The new code adds one more event, giving 2.
        assertEquals(2, dispatched.size());
    }

    private ConfirmationCodeEntity create(AuthSessionEntity session) {
        // Unwraps the use case output so each test call yields the entity itself.
        return createConfirmationCode.execute(CreateConfirmationCodeUseCase.InputValues.of(session)).getValue();
    }
}
