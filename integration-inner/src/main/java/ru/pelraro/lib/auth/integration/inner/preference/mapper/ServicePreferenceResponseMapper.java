/*
 * Builds the preference response as a tree of overloaded map methods, one per nested domain type.
 * Each overload returns null for null input before it reads any field. For every section, Java
 * picks the overload at compile time from the declared type of the getter, so changing a getter's
 * type can silently switch which method runs. The overloads are protected, so a subclass can
 * replace any single step.
 */
package ru.pelraro.lib.auth.integration.inner.preference.mapper;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.DefaultConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

/**
 * Turns the stored service preferences into their response, the reverse of
 * UpdateServicePreferencesRequestMapperImpl: every nested object is rebuilt as a response object,
 * field by field; enums cross by constant name and nulls stay null.
 */
@Component
public class ServicePreferenceResponseMapper {

    /**
     * The entity must be non-null. Sections are mapped independently, so a null section gives a
     * null in the response while the others are still filled.
     */
    public ServicePreferenceResponse map(ServicePreferenceEntity entity) {
        return ServicePreferenceResponse.builder()
                .id(entity.getId())
                .createdAt(entity.getCreatedAt())
                .updatedAt(entity.getUpdatedAt())
                .defaultRoleCode(entity.getDefaultRoleCode())
                .defaultIsoTwoLetterCountryCode(entity.getDefaultIsoTwoLetterCountryCode())
                .defaultPersonalConfirmationCode(entity.getDefaultPersonalConfirmationCode())
                .generalConfirmationCode(entity.getGeneralConfirmationCode())
                .defaultConfirmationCodeType(Optional.ofNullable(entity.getDefaultConfirmationCodeType())
                        .map(t -> ConfirmationCodeResponse.Type.valueOf(t.name())).orElse(null))
                .confirmationCodeDayAttemptLimits(map(entity.getConfirmationCodeDayAttemptLimits()))
                .deviceIdDayAttemptLimits(map(entity.getDeviceIdDayAttemptLimits()))
                .ipV4HourAttemptLimits(map(entity.getIpV4HourAttemptLimits()))
                .authSessionWithConfirmationTTLs(map(entity.getAuthSessionWithConfirmationTTLs()))
                .confirmationCodeMessageBodies(map(entity.getConfirmationCodeMessageBodies()))
                .authSessionLoginConfirmAttemptsLimits(map(entity.getAuthSessionLoginConfirmAttemptsLimits()))
                .defaultConfirmationCodeMessageWebhookProviders(map(entity.getDefaultConfirmationCodeMessageWebhookProviders()))
                .defaultConfirmationCodeMessageBodies(map(entity.getDefaultConfirmationCodeMessageBodies()))
                .passwordValidationHourAttemptLimits(map(entity.getPasswordValidationHourAttemptLimits()))
                .build();
    }

    /**
     * The values are passed by position as phone number, email and username limits. Reordering the
     * response constructor's parameters means changing this call too.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.AttemptLimitsByLoginType map(AttemptLimitsByLoginType limits) {
        return limits == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.AttemptLimitsByLoginType(
                limits.getPhoneNumberLimit(), limits.getEmailLimit(), limits.getUsernameLimit());
    }

    /**
     * Each of the three code kinds (one-time, personal, general) goes through the overload that
     * matches its getter's type. For example, a null personal entry becomes null while the other
     * two are still mapped.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeDayAttemptLimit map(ConfirmationCodeDayAttemptLimit limit) {
        return limit == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeDayAttemptLimit(
                map(limit.getOneTimeConfirmationCode()), map(limit.getPersonalConfirmationCode()), map(limit.getGeneralConfirmationCode()));
    }

    /**
     * Two session kinds are kept apart: single-factor with confirmation comes first, then
     * single-factor with password, matching the constructor's order.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionTypeAttemptLimits map(AuthSessionTypeAttemptLimits limits) {
        return limits == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionTypeAttemptLimits(
                map(limits.getSingleFactorWithConfirmationAuthSessionLimits()), map(limits.getSingleFactorWithPasswordAuthSessionLimits()));
    }

    /**
     * The three TTLs pass through unconverted, in the order one-time, personal, general code. No
     * unit conversion or default is applied here.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionWithConfirmationTTLs map(AuthSessionWithConfirmationTTLs ttls) {
        return ttls == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionWithConfirmationTTLs(
                ttls.getAuthSessionWithOneTimeConfirmationCodeTTL(), ttls.getAuthSessionWithPersonalConfirmationCodeTTL(),
                ttls.getAuthSessionWithGeneralConfirmationCodeTTL());
    }

    /**
     * Copies a message template together with its country code, application name and platform.
     * These five values are passed by position.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message map(ConfirmationCodeMessageBodies.Message message) {
        return message == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message(
                message.getHeader(), message.getMessage(), message.getIsoTwoLetterCountryCode(),
                message.getApplicationName(), message.getApplicationPlatform());
    }

    /**
     * Keeps the order and size of the list. A null list gives null, an empty list gives an empty
     * list, and a null element becomes a null entry through the single-message overload.
     */
    protected List<ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message> map(List<ConfirmationCodeMessageBodies.Message> messages) {
        return messages == null ? null : messages.stream().map(this::map).collect(Collectors.toList());
    }

    /**
     * The SMS part comes first and the email part second. Each is resolved by the overload that
     * matches its getter's type.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies map(ConfirmationCodeMessageBodies bodies) {
        return bodies == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies(
                map(bodies.getSmsConfirmationCodeMessage()), map(bodies.getEmailConfirmationCodeMessage()));
    }

    /**
     * URL, attempts limit and attempts timeout are passed as stored. No defaults are filled in
     * when they are null.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders.Provider map(ConfirmationCodeMessageWebhookProviders.Provider provider) {
        return provider == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders.Provider(
                provider.getUrl(), provider.getAttemptsLimit(), provider.getAttemptsTimeout());
    }

    /**
     * The SMS provider comes first and the email provider second. Each is resolved by the overload
     * that matches its getter's type.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders map(ConfirmationCodeMessageWebhookProviders providers) {
        return providers == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders(
                map(providers.getSmsWebhookProvider()), map(providers.getEmailWebhookProvider()));
    }

    /**
     * The default SMS body comes first and the default email body second. Each null one stays null
     * on its own.
     */
    protected ru.pelraro.lib.auth.service.facade.preference.dto.responses.DefaultConfirmationCodeMessageBodies map(DefaultConfirmationCodeMessageBodies bodies) {
        return bodies == null ? null : new ru.pelraro.lib.auth.service.facade.preference.dto.responses.DefaultConfirmationCodeMessageBodies(
                map(bodies.getDefaultSmsConfirmationCodeMessageBody()), map(bodies.getDefaultEmailConfirmationCodeMessageBody()));
    }
}
