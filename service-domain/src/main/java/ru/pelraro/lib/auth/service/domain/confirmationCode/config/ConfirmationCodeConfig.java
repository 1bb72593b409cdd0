/*
 * Builds every confirmation-code use case once from shared ports and hands out those same
 * instances through getters. All the use cases that touch stored codes get the same
 * ConfirmationCodeRepository. The settings use case is shared by the limit checker and the
 * creation use case. Building this object also registers a ConfirmationCodeCreatedEvent handler on
 * the given event dispatcher and passes it the task-creation use case, so construction changes the
 * dispatcher as a side effect.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.config;

import com.rcore.event.driven.EventDispatcher;

import ru.pelraro.lib.auth.service.domain.confirmationCode.event.ConfirmationCodeCreatedEvent;
import ru.pelraro.lib.auth.service.domain.confirmationCode.event.handler.ConfirmationCodeCreatedEventHandler;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeIdGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CheckConfirmationCodeLimitsUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ConfirmConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CreateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ExpireConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindConfirmationCodeByIdUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindConfirmationCodesUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ForceFindConfirmationCodeByIdUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.InvalidateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.CreateTaskUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class ConfirmationCodeConfig {
    /**
     * Each field is assigned exactly once in the constructor and returned unchanged by its getter,
     * so repeated getter calls yield the same object.
     */
    private final CreateConfirmationCodeUseCase createConfirmationCode;
    private final FindConfirmationCodeByIdUseCase findConfirmationCodeById;
    private final FindConfirmationCodesUseCase findConfirmationCodesUseCase;
    private final ConfirmConfirmationCodeUseCase confirmConfirmationCode;
    private final ExpireConfirmationCodeUseCase expireConfirmationCode;
    private final InvalidateConfirmationCodeUseCase invalidateConfirmationCode;
    private final CheckConfirmationCodeLimitsUseCase checkConfirmationCodeLimits;
    private final FindCodeBySessionUseCase findCodeBySession;
    private final ForceFindConfirmationCodeByIdUseCase forceFindConfirmationCodeByIdUseCase;

    /**
     * None of the collaborators is null-checked here, but a null event dispatcher fails at once at
     * the handler registration on the last line.
     */
    public ConfirmationCodeConfig(
        ConfirmationCodeRepository confirmationCodeRepository,
        ConfirmationCodeIdGenerator<?> confirmationCodeIdGenerator,
        ConfirmationCodeGenerator confirmationCodeGenerator,
        ConfirmationCodeMessageBuilder confirmationCodeMessageBuilder,
        EventDispatcher eventDispatcher,
        GetServicePreferenceUseCase getSettings,
        DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
        CreateTaskUseCase createTask
    ) {
        // Built first because the creation use case below receives this very instance. Limit
        // checks made during creation and those reached through checkConfirmationCodeLimits()
        // therefore share one object and one settings source.
        checkConfirmationCodeLimits = new CheckConfirmationCodeLimitsUseCase(confirmationCodeRepository, getSettings);
        // Takes the same event dispatcher that gets the created-event handler below, along with
        // the ID and code generators, the message builder, the default type resolver and the
        // settings use case.
        createConfirmationCode = new CreateConfirmationCodeUseCase(
            confirmationCodeRepository,
            confirmationCodeIdGenerator,
            confirmationCodeGenerator,
            confirmationCodeMessageBuilder,
            eventDispatcher,
            checkConfirmationCodeLimits,
            defaultConfirmationCodeTypeResolver,
            getSettings
        );
        // The lookup and status-changing use cases from here on depend only on the repository, the
        // same one the creation use case writes through.
        findConfirmationCodeById = new FindConfirmationCodeByIdUseCase(confirmationCodeRepository);
        findConfirmationCodesUseCase = new FindConfirmationCodesUseCase(confirmationCodeRepository);
        confirmConfirmationCode = new ConfirmConfirmationCodeUseCase(confirmationCodeRepository);
        expireConfirmationCode = new ExpireConfirmationCodeUseCase(confirmationCodeRepository);
        invalidateConfirmationCode = new InvalidateConfirmationCodeUseCase(confirmationCodeRepository);
        findCodeBySession = new FindCodeBySessionUseCase(confirmationCodeRepository);
        forceFindConfirmationCodeByIdUseCase = new ForceFindConfirmationCodeByIdUseCase(confirmationCodeRepository);

        // Registered after all use cases exist. The handler keeps the task-creation use case,
        // which links created codes to the sending-task side without this config exposing
        // createTask through a getter.
        eventDispatcher.registerHandler(ConfirmationCodeCreatedEvent.class, new ConfirmationCodeCreatedEventHandler(createTask));
    }

    public CreateConfirmationCodeUseCase createConfirmationCode() {
        return createConfirmationCode;
    }

    public FindConfirmationCodeByIdUseCase findConfirmationCodeById() {
        return findConfirmationCodeById;
    }

    public FindConfirmationCodesUseCase findConfirmationCodesUseCase() {
        return findConfirmationCodesUseCase;
    }

    public ConfirmConfirmationCodeUseCase confirmConfirmationCode() {
        return confirmConfirmationCode;
    }

    public ExpireConfirmationCodeUseCase expireConfirmationCode() {
        return expireConfirmationCode;
    }

    public InvalidateConfirmationCodeUseCase invalidateConfirmationCode() {
        return invalidateConfirmationCode;
    }

    public CheckConfirmationCodeLimitsUseCase checkConfirmationCodeLimits() {
        return checkConfirmationCodeLimits;
    }

    public FindCodeBySessionUseCase findCodeBySession() { return findCodeBySession; }

    public ForceFindConfirmationCodeByIdUseCase forceFindConfirmationCodeByIdUseCase() { return forceFindConfirmationCodeByIdUseCase; }
}
