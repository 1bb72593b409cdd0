/*
 * Creates, or reuses, the confirmation code for an auth session. It first returns the session's
 * latest unconfirmed code if that code has not expired. Otherwise it runs the limit check and
 * decides where the code goes and what kind it is. It then fills a new entity with id, code,
 * header, message and webhook URL from the service preferences, saves it, and dispatches a
 * ConfirmationCodeCreatedEvent. The private helpers map the login type to a destination and pick
 * the code value by code type.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;
import com.rcore.event.driven.EventDispatcher;

import lombok.AllArgsConstructor;
import lombok.val;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.event.ConfirmationCodeCreatedEvent;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeIdGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@AllArgsConstructor
public class CreateConfirmationCodeUseCase extends UseCase<CreateConfirmationCodeUseCase.InputValues,
        SingleOutput<ConfirmationCodeEntity>> {
    private final ConfirmationCodeRepository confirmationCodeRepository;
    private final ConfirmationCodeIdGenerator<?> confirmationCodeIdGenerator;
    private final ConfirmationCodeGenerator confirmationCodeGenerator;
    private final ConfirmationCodeMessageBuilder messageBuilder;
    private final EventDispatcher eventDispatcher;
    private final CheckConfirmationCodeLimitsUseCase checkConformationCodeLimits;
    private final DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver;
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingleOutput<ConfirmationCodeEntity> execute(InputValues inputValues) {
        val session = inputValues.getSession();
        val settings = getSettings.execute(new VoidInputValues()).getValue();

        // Searched by the session's login details together with its device id, so the session's
        // client info must be non-null here.
        val lastConfirmationCode = confirmationCodeRepository
                .findLastNotConfirmedForCredential(session.getLoginDetails(), session.getClientInfo().getDeviceId());

        // An unexpired pending code is returned as is, with no save and no event, so repeated
        // requests within its lifetime do not produce a second event. An expired one falls through
        // and a fresh code is built.
        if (lastConfirmationCode.isPresent() && !lastConfirmationCode.get().isExpired())
            return SingleOutput.of(lastConfirmationCode.get());

        checkConformationCodeLimits.execute(CheckConfirmationCodeLimitsUseCase.InputValues.of(
                session.getConfirmationCodeType(), session.getLoginType()));

        val confirmationCodeDestinationType = getDestinationTypeByLoginType(session.getLoginType(), session.getCredential());
        // With a credential, its own code type is used; without one, the resolver is called with
        // null and its fallback decides.
        val confirmationCodeType = session.getCredential() != null ?
                session.getCredential().getConfirmationCodeType() :
                defaultConfirmationCodeTypeResolver.resolve(null);

        val confirmationCode = new ConfirmationCodeEntity();

        confirmationCode.setConfirmationCodeDestinationType(confirmationCodeDestinationType);
        confirmationCode.setType(confirmationCodeType);
        confirmationCode.setId(confirmationCodeIdGenerator.generate());
        confirmationCode.setAuthSession(session);

        val code = getCode(confirmationCodeType, session.getCredential(), settings);

        confirmationCode.setCode(code);

        val header = confirmationCodeDestinationType.equals(ConfirmationCodeDestinationType.EMAIL) ?
                settings.getDefaultConfirmationCodeMessageBodies().getDefaultEmailConfirmationCodeMessageBody().getHeader() :
                settings.getDefaultConfirmationCodeMessageBodies().getDefaultSmsConfirmationCodeMessageBody().getHeader();

        confirmationCode.setHeader(header);

        // Must come after setCode and setConfirmationCodeDestinationType, because the builder
        // reads both from the entity to choose a template and fill in the code.
        confirmationCode.setMessage(messageBuilder.build(confirmationCode));

        // If no provider is configured for this destination, the URL stays null.
        confirmationCode.setWebhookProviderUrl(settings.getWebhookProviderByType(confirmationCodeDestinationType)
                .map(ConfirmationCodeMessageWebhookProviders.Provider::getUrl).orElse(null));

        // Saved before the event is dispatched, so handlers receive a code that has already been
        // written.
        confirmationCodeRepository.save(confirmationCode);

        eventDispatcher.dispatch(new ConfirmationCodeCreatedEvent(confirmationCode));

        return SingleOutput.of(confirmationCode);
    }

    /**
     * PHONE_NUMBER and EMAIL login types map directly. Any other login type uses the credential's
     * destination, or EMAIL when there is no credential; for example, a third login type with a
     * PHONE_NUMBER credential yields PHONE_NUMBER. loginType must be non-null.
     */
    private ConfirmationCodeDestinationType getDestinationTypeByLoginType(AuthSessionEntity.LoginType loginType,
                                                                          CredentialEntity credential) {
        if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
            return ConfirmationCodeDestinationType.PHONE_NUMBER;
        } else if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
            return ConfirmationCodeDestinationType.EMAIL;
        } else if (credential != null) {
            return credential.getConfirmationCodeDestinationType();
        }

        return ConfirmationCodeDestinationType.EMAIL;
    }

    /**
     * GENERAL returns the single shared code from preferences, so every session gets the same
     * value. PERSONAL returns the credential's fixed code and so needs a non-null credential. Any
     * other type gets a freshly generated code.
     */
    private String getCode(ConfirmationCodeEntity.Type confirmationCodeType, CredentialEntity credential,
                           ServicePreferenceEntity servicePreference) {
        if (confirmationCodeType.equals(ConfirmationCodeEntity.Type.GENERAL)) {
            return servicePreference.getGeneralConfirmationCode();
        } else if (confirmationCodeType.equals(ConfirmationCodeEntity.Type.PERSONAL)) {
            return credential.getPersonalConfirmationCode();
        }

        return confirmationCodeGenerator.generate();
    }

    @lombok.Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        AuthSessionEntity session;
    }
}
