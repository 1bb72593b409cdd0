/*
 * Drives the pending-task broadcaster, with the real SMS and email senders, against a local HTTP
 * server that plays the messaging provider. The server records each request as its path and body,
 * and answers with the status held in answer. Each task is made through CreateTaskUseCase in the
 * same in-memory store the broadcaster reads, and its webhook URL points at the server. Sending
 * can end after broadcast returns, so the tests poll the task status with awaitSent. The tests
 * cover a successful send by both channels, a refused send, an unreachable provider, a destination
 * with no provider, and the logging of a failed lookup of pending tasks.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.DefaultConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.EmailConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.SmsConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity.Status;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.impl.ConfirmationCodeTaskBroadcasterImpl;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.CreateTaskUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.FindPendingTasksUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToInProgressUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToSuccessUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.support.InMemoryConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.support.SequenceIdGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The broadcaster with the real webhook senders against an in-test messaging provider.
 */
class ConfirmationCodeBroadcastTest {
    /**
     * The store that CreateTaskUseCase writes and that the broadcaster's find and transfer use
     * cases read and update.
     */
    private final InMemoryConfirmationCodeSendingTaskRepository tasks = new InMemoryConfirmationCodeSendingTaskRepository();
    private final GetServicePreferenceUseCase getSettings = new InMemoryServicePreferenceRepository().getSettings();
    /**
     * A single message builder shared by both senders, so both build message text from the same
     * preferences.
     */
    private final DefaultConfirmationCodeMessageBuilder messageBuilder = new DefaultConfirmationCodeMessageBuilder(getSettings);
    /**
     * Every transfer use case works on the same store, so status changes made during sending are
     * seen on the task objects the tests hold.
     */
    private final ConfirmationCodeTaskBroadcasterImpl broadcaster = new ConfirmationCodeTaskBroadcasterImpl(
            new FindPendingTasksUseCase(tasks), new TransferTaskToInProgressUseCase(tasks),
            new TransferTaskToSuccessUseCase(tasks), new TransferTaskToErrorUseCase(tasks, getSettings),
            new SmsConfirmationCodeSender(messageBuilder), new EmailConfirmationCodeSender(messageBuilder));

    /**
     * The server handler thread appends while the test thread reads, hence a copy-on-write list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the handler thread reads the status the test thread sets; 200 is the
     * default so sends succeed unless a test changes it.
     */
    private volatile int answer = 200;
    private HttpServer provider;

    @BeforeEach
    void startProvider() throws IOException {
        // Port 0 lets the system pick a free port, which task() later reads back; a backlog of 0
        // means the system default.
        provider = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        provider.createContext("/", exchange -> {
            // Each entry is the path, one space, then the body decoded as UTF-8, the format the
            // assertions match.
            received.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(answer, -1);
            exchange.close();
        });
        provider.start();
    }

    @AfterEach
    void stopProvider() {
        provider.stop(0);
    }

    @Test
    void codesAreSentByEmailAndSms() throws InterruptedException {
        ConfirmationCodeSendingTaskEntity email = task(ConfirmationCodeDestinationType.EMAIL, LoginDetails.email("ann@example.com"), "4821", "/email");
        // The formatted phone number is expected to reach the provider as digits only, as the
        // second body assertion shows.
        ConfirmationCodeSendingTaskEntity sms = task(ConfirmationCodeDestinationType.PHONE_NUMBER, LoginDetails.phone("+7 912 345-67-89", "ru"), "7310", "/sms");

        broadcaster.broadcast();

        assertEquals(Status.SUCCESS, awaitSent(email).getStatus());
        assertEquals(Status.SUCCESS, awaitSent(sms).getStatus());
        // The email body carries the header that task() sets for EMAIL, and the SMS body below
        // carries the empty header set for other types.
        assertTrue(received.contains("/email {\"recipient\":\"ann@example.com\",\"destinationType\":\"EMAIL\","
                + "\"header\":\"Confirmation code\",\"message\":\"Confirmation code: 4821\"}"), received::toString);
        assertTrue(received.contains("/sms {\"recipient\":\"79123456789\",\"destinationType\":\"PHONE_NUMBER\","
                + "\"header\":\"\",\"message\":\"Confirmation code: 7310\"}"), received::toString);
    }

    @Test
    void refusedOrUnreachableSendingEndsInError() throws InterruptedException {
        // The provider now refuses with 500, so the send is expected to fail with that status in
        // the error text.
        answer = 500;
        ConfirmationCodeSendingTaskEntity refused = task(ConfirmationCodeDestinationType.EMAIL, LoginDetails.email("ann@example.com"), "4821", "/email");
        broadcaster.broadcast();
        assertEquals(Status.ERROR, awaitSent(refused).getStatus());
        assertTrue(refused.getErrors().get(0).contains("answered 500"), refused.getErrors()::toString);

        // With the server stopped, the next send has nothing to connect to and is expected to fail
        // as unreachable.
        provider.stop(0);
        ConfirmationCodeSendingTaskEntity unreachable = task(ConfirmationCodeDestinationType.PHONE_NUMBER, LoginDetails.phone("79123456789", "ru"), "7310", "/sms");
        broadcaster.broadcast();
        assertEquals(Status.ERROR, awaitSent(unreachable).getStatus());
        assertTrue(unreachable.getErrors().get(0).contains("unreachable"), unreachable.getErrors()::toString);
        // Only the refused request reached the server; the unreachable one never arrived.
        assertEquals(1, received.size());

        // No webhook provider serves a code of a username sign-in: its task has no attempts limit of its own.
        ConfirmationCodeSendingTaskEntity noProvider = task(ConfirmationCodeDestinationType.UNDEFINED, LoginDetails.username("ann"), "5502", "/sms");
        broadcaster.broadcast();
        // Even without a provider for its type, the task must still leave PENDING and IN_PROGRESS
        // and end in ERROR.
        assertEquals(Status.ERROR, awaitSent(noProvider).getStatus());
    }

    @Test
    void aFailedLookupOfPendingTasksIsLogged() {
        // Captures the broadcaster's log events. The cast to the logback Logger works only while
        // logback is the SLF4J binding.
        ListAppender<ILoggingEvent> logged = new ListAppender<>();
        logged.start();
        Logger logger = (Logger) LoggerFactory.getLogger(ConfirmationCodeTaskBroadcasterImpl.class);
        logger.addAppender(logged);
        // A store whose pending lookup always throws, so the broadcaster fails at its first step.
        InMemoryConfirmationCodeSendingTaskRepository brokenStorage = new InMemoryConfirmationCodeSendingTaskRepository() {
            @Override
            public List<ConfirmationCodeSendingTaskEntity> findPending(Long limit) {
                throw new IllegalStateException("storage unreachable");
            }
        };
        try {
            // The other collaborators are null because the lookup fails before they are needed.
            // The assertion follows without waiting, so the test relies on the failure being
            // caught and logged before broadcast returns.
            new ConfirmationCodeTaskBroadcasterImpl(new FindPendingTasksUseCase(brokenStorage), null, null, null, null, null).broadcast();
        } finally {
            // Detaching in finally keeps the appender from collecting events in later tests, even
            // if broadcast throws.
            logger.detachAppender(logged);
        }
        // The storage message is read from the cause of the logged throwable, so the test expects
        // the storage exception to be wrapped; String.valueOf handles a null message.
        assertTrue(logged.list.stream().anyMatch(e -> e.getLevel() == Level.ERROR
                && String.valueOf(e.getThrowableProxy().getCause().getMessage()).contains("storage unreachable")), logged.list::toString);
    }

    /**
     * A code of the session signed in with these details, and its sending task as the created-code event makes it.
     */
    private ConfirmationCodeSendingTaskEntity task(ConfirmationCodeDestinationType type, LoginDetails login, String code, String path) {
        AuthSessionEntity session = new AuthSessionEntity();
        session.setLoginDetails(login);
        ConfirmationCodeEntity confirmationCode = new ConfirmationCodeEntity();
        // The code value doubles as the id, and it also makes each task's id prefix distinct.
        confirmationCode.setId(code);
        confirmationCode.setCode(code);
        confirmationCode.setAuthSession(session);
        confirmationCode.setConfirmationCodeDestinationType(type);
        // Only EMAIL codes get a header; other types send an empty one, which the SMS body
        // assertion checks.
        confirmationCode.setHeader(type == ConfirmationCodeDestinationType.EMAIL ? "Confirmation code" : "");
        // Built from the live port plus the given path, so the path shows in received which
        // channel the request came from.
        confirmationCode.setWebhookProviderUrl("http://127.0.0.1:" + provider.getAddress().getPort() + path);
        return new CreateTaskUseCase(tasks, new SequenceIdGenerator("task-" + code), getSettings)
                .execute(CreateTaskUseCase.InputValues.of(confirmationCode)).getValue();
    }

    /**
     * Waits until the task has left PENDING and IN_PROGRESS.
     */
    private ConfirmationCodeSendingTaskEntity awaitSent(ConfirmationCodeSendingTaskEntity task) throws InterruptedException {
        // At most 200 polls of 50 ms, about ten seconds. The task is returned even if it is still
        // pending, so the caller's status assertion reports the timeout.
        for (int i = 0; i < 200 && (task.getStatus() == Status.PENDING || task.getStatus() == Status.IN_PROGRESS); i++)
            Thread.sleep(50);
        return task;
    }
}
