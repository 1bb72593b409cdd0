/*
 * Builds a new service preference record from caller-supplied values, gives it a generated id,
 * persists it through the repository and returns it wrapped as a single-entity result. The
 * repository and id generator go to the base class constructor, and execute reads them back
 * through the inherited fields.
 */
package ru.pelraro.lib.auth.service.domain.preference.usecase;

import com.rcore.domain.commons.usecase.AbstractCreateUseCase;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.Builder;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.DefaultConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceIdGenerator;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;

/**
 * The type arguments bind the base create use case to the preference entity, its id generator,
 * repository and the nested InputValues, so execute must accept and return exactly these types.
 */
public class CreateServicePreferenceUseCase extends AbstractCreateUseCase<
    ServicePreferenceEntity,
    ServicePreferenceIdGenerator<?>,
    ServicePreferenceRepository,
    CreateServicePreferenceUseCase.InputValues
    > {

    public CreateServicePreferenceUseCase(ServicePreferenceRepository repository, ServicePreferenceIdGenerator<?> idGenerator) {
        super(repository, idGenerator);
    }

    @Override
    public SingletonEntityOutputValues<ServicePreferenceEntity> execute(InputValues inputValues) {
        ServicePreferenceEntity settings = new ServicePreferenceEntity();
        // The id is set before save, so the entity always reaches the repository already carrying
        // an identifier from the injected generator.
        settings.setId(this.idGenerator.generate());
        // Each input field is copied by reference with no checks or defaults, so a null in the
        // input becomes a null on the stored entity.
        settings.setGeneralConfirmationCode(inputValues.getGeneralConfirmationCode());
        settings.setDefaultRoleCode(inputValues.getDefaultRoleCode());
        settings.setDefaultIsoTwoLetterCountryCode(inputValues.getDefaultIsoTwoLetterCountryCode());
        settings.setDefaultPersonalConfirmationCode(inputValues.getDefaultPersonalConfirmationCode());
        settings.setDefaultConfirmationCodeType(inputValues.getDefaultConfirmationCodeType());

        settings.setConfirmationCodeDayAttemptLimits(inputValues.getConfirmationCodeDayAttemptLimits());
        // The device and IPv4 limits share one type, so only the setter each is passed to keeps
        // them apart; swapping these two lines would still compile.
        settings.setDeviceIdDayAttemptLimits(inputValues.getDeviceIdDayAttemptLimits());
        settings.setIpV4HourAttemptLimits(inputValues.getIpV4HourAttemptLimits());

        settings.setAuthSessionWithConfirmationTTLs(inputValues.getAuthSessionWithConfirmationTTLs());
        settings.setConfirmationCodeMessageBodies(inputValues.getConfirmationCodeMessageBodies());
        settings.setAuthSessionLoginConfirmAttemptsLimits(inputValues.getAuthSessionLoginConfirmAttemptsLimits());
        settings.setDefaultConfirmationCodeMessageWebhookProviders(inputValues.getDefaultConfirmationCodeMessageWebhookProviders());
        settings.setDefaultConfirmationCodeMessageBodies(inputValues.getDefaultConfirmationCodeMessageBodies());
        settings.setPasswordValidationHourAttemptLimits(inputValues.getPasswordValidationHourAttemptLimits());

        // Saving comes before building the result, and the result wraps the same instance handed
        // to save rather than anything save returns.
        this.repository.save(settings);
        return SingletonEntityOutputValues.of(settings);
    }

    @Value
    @Builder
    public static class InputValues implements UseCase.InputValues {

        String defaultRoleCode;

        String defaultIsoTwoLetterCountryCode;

        String defaultPersonalConfirmationCode;

        String generalConfirmationCode;

        ConfirmationCodeEntity.Type defaultConfirmationCodeType;

        ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimits;

        AuthSessionTypeAttemptLimits deviceIdDayAttemptLimits;

        AuthSessionTypeAttemptLimits ipV4HourAttemptLimits;

        AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs;

        ConfirmationCodeMessageBodies confirmationCodeMessageBodies;

        AttemptLimitsByLoginType authSessionLoginConfirmAttemptsLimits;

        ConfirmationCodeMessageWebhookProviders defaultConfirmationCodeMessageWebhookProviders;

        DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies;

        /**
         * This field has the same type as authSessionLoginConfirmAttemptsLimits, so the compiler
         * cannot catch the two being mixed up in the builder or in execute.
         */
        AttemptLimitsByLoginType passwordValidationHourAttemptLimits;
    }
}
