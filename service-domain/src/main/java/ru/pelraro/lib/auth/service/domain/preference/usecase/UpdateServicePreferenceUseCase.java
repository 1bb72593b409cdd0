/*
 * Partially updates the single service preference entity. It reads the current settings through
 * GetServicePreferenceUseCase, overwrites each section whose input is non-null, and saves the
 * result once. Each section is replaced whole and never merged. Because every field of InputValues
 * is optional through the builder, a caller sets only the sections to change.
 */
package ru.pelraro.lib.auth.service.domain.preference.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.Optional;

import lombok.Builder;
import lombok.RequiredArgsConstructor;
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
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;

/**
 * Changes the stored service preferences (created with defaults first if none exist). Only the
 * sections given are replaced; a null section keeps its stored value.
 */
@RequiredArgsConstructor
public class UpdateServicePreferenceUseCase extends UseCase<UpdateServicePreferenceUseCase.InputValues, SingletonEntityOutputValues<ServicePreferenceEntity>> {
    private final ServicePreferenceRepository servicePreferenceRepository;
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingletonEntityOutputValues<ServicePreferenceEntity> execute(InputValues inputValues) {
        // Going through the get use case rather than the repository means a missing record is
        // created with defaults before any change is applied.
        ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();

        // Optional.ofNullable(...).ifPresent(...) skips a null input and calls the setter
        // otherwise. No input can set a field back to null. An empty string is not null, so it
        // does overwrite.
        Optional.ofNullable(inputValues.getDefaultRoleCode()).ifPresent(settings::setDefaultRoleCode);
        Optional.ofNullable(inputValues.getDefaultIsoTwoLetterCountryCode()).ifPresent(settings::setDefaultIsoTwoLetterCountryCode);
        Optional.ofNullable(inputValues.getDefaultPersonalConfirmationCode()).ifPresent(settings::setDefaultPersonalConfirmationCode);
        Optional.ofNullable(inputValues.getGeneralConfirmationCode()).ifPresent(settings::setGeneralConfirmationCode);
        Optional.ofNullable(inputValues.getDefaultConfirmationCodeType()).ifPresent(settings::setDefaultConfirmationCodeType);
        // Sections are object references set whole. For example, a ConfirmationCodeMessageBodies
        // built with only the SMS list has a null email list, and that null replaces the stored
        // email templates.
        Optional.ofNullable(inputValues.getConfirmationCodeDayAttemptLimits()).ifPresent(settings::setConfirmationCodeDayAttemptLimits);
        Optional.ofNullable(inputValues.getDeviceIdDayAttemptLimits()).ifPresent(settings::setDeviceIdDayAttemptLimits);
        Optional.ofNullable(inputValues.getIpV4HourAttemptLimits()).ifPresent(settings::setIpV4HourAttemptLimits);
        Optional.ofNullable(inputValues.getAuthSessionWithConfirmationTTLs()).ifPresent(settings::setAuthSessionWithConfirmationTTLs);
        Optional.ofNullable(inputValues.getConfirmationCodeMessageBodies()).ifPresent(settings::setConfirmationCodeMessageBodies);
        Optional.ofNullable(inputValues.getAuthSessionLoginConfirmAttemptsLimits()).ifPresent(settings::setAuthSessionLoginConfirmAttemptsLimits);
        // Likewise a webhook providers object from the builder with only the SMS provider set
        // stores a null email provider, while the no-args constructor would supply default
        // providers for both.
        Optional.ofNullable(inputValues.getDefaultConfirmationCodeMessageWebhookProviders()).ifPresent(settings::setDefaultConfirmationCodeMessageWebhookProviders);
        Optional.ofNullable(inputValues.getDefaultConfirmationCodeMessageBodies()).ifPresent(settings::setDefaultConfirmationCodeMessageBodies);
        Optional.ofNullable(inputValues.getPasswordValidationHourAttemptLimits()).ifPresent(settings::setPasswordValidationHourAttemptLimits);

        // The entity returned by save is the result, so any values the repository fills in are
        // visible to the caller.
        return SingletonEntityOutputValues.of(servicePreferenceRepository.save(settings));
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
        AttemptLimitsByLoginType passwordValidationHourAttemptLimits;
    }
}
