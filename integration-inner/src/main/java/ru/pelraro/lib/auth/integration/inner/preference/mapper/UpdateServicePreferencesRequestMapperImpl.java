/*
 * Converts a preference-update request DTO from the facade layer into the input values of the
 * update-preference use case, so that use case receives domain types only. The public map method
 * copies scalar fields straight across and hands each nested object to a protected helper that
 * builds the matching domain object. Helpers call one another for deeper nesting: limit groups
 * reuse the per-login-type limit helper, and message bodies go through the list and single-message
 * helpers. No state is kept between calls, and a null at any level becomes a null at the same
 * place in the result.
 */
package ru.pelraro.lib.auth.integration.inner.preference.mapper;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.DefaultConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.usecase.UpdateServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;

/**
 * Registered as a Spring bean, so code that depends on UpdateServicePreferencesRequestMapper
 * receives this implementation; it holds no fields and can be shared across threads.
 */
@Component
public class UpdateServicePreferencesRequestMapperImpl implements UpdateServicePreferencesRequestMapper {

    /**
     * Builds InputValues in one pass over the request; fields missing from the request stay at the
     * builder's defaults.
     */
    @Override
    public UpdateServicePreferenceUseCase.InputValues map(UpdateServicePreferenceRequest request) {
        // A null request gives a null result rather than an empty InputValues, so callers must
        // handle null before running the use case.
        if ( request == null ) {
            return null;
        }

        // Role code, country code and the two confirmation codes below are passed to the builder
        // as the getters return them, with no validation or conversion.
        UpdateServicePreferenceUseCase.InputValues.InputValuesBuilder inputValues = UpdateServicePreferenceUseCase.InputValues.builder();

        inputValues.defaultRoleCode( request.getDefaultRoleCode() );
        inputValues.defaultIsoTwoLetterCountryCode( request.getDefaultIsoTwoLetterCountryCode() );
        inputValues.defaultPersonalConfirmationCode( request.getDefaultPersonalConfirmationCode() );
        inputValues.generalConfirmationCode( request.getGeneralConfirmationCode() );
        // The confirmation-code type enum is translated by constant name; an unknown constant
        // fails the whole mapping with an exception.
        inputValues.defaultConfirmationCodeType( typeToType( request.getDefaultConfirmationCodeType() ) );
        // The nested limit objects are each rebuilt as new domain objects, so later changes to the
        // request's limit objects do not reach the domain objects built here.
        inputValues.confirmationCodeDayAttemptLimits( confirmationCodeDayAttemptLimitToConfirmationCodeDayAttemptLimit( request.getConfirmationCodeDayAttemptLimits() ) );
        // Device-id and IPv4 limits share one converter but each call builds its own object, so
        // the two results never share an instance.
        inputValues.deviceIdDayAttemptLimits( authSessionTypeAttemptLimitsToAuthSessionTypeAttemptLimits( request.getDeviceIdDayAttemptLimits() ) );
        inputValues.ipV4HourAttemptLimits( authSessionTypeAttemptLimitsToAuthSessionTypeAttemptLimits( request.getIpV4HourAttemptLimits() ) );
        inputValues.authSessionWithConfirmationTTLs( authSessionWithConfirmationTTLsToAuthSessionWithConfirmationTTLs( request.getAuthSessionWithConfirmationTTLs() ) );
        inputValues.confirmationCodeMessageBodies( confirmationCodeMessageBodiesToConfirmationCodeMessageBodies( request.getConfirmationCodeMessageBodies() ) );
        // Login-confirm and password-validation limits have the same per-login-type shape, so one
        // helper serves both fields.
        inputValues.authSessionLoginConfirmAttemptsLimits( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( request.getAuthSessionLoginConfirmAttemptsLimits() ) );
        inputValues.defaultConfirmationCodeMessageWebhookProviders( confirmationCodeMessageWebhookProvidersToConfirmationCodeMessageWebhookProviders( request.getDefaultConfirmationCodeMessageWebhookProviders() ) );
        inputValues.defaultConfirmationCodeMessageBodies( defaultConfirmationCodeMessageBodiesToDefaultConfirmationCodeMessageBodies( request.getDefaultConfirmationCodeMessageBodies() ) );
        inputValues.passwordValidationHourAttemptLimits( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( request.getPasswordValidationHourAttemptLimits() ) );

        return inputValues.build();
    }

    /**
     * Maps by matching constant names: for example PERSONAL becomes
     * ConfirmationCodeEntity.Type.PERSONAL, and null stays null.
     */
    protected ConfirmationCodeEntity.Type typeToType(ConfirmationCodeResponse.Type type) {
        if ( type == null ) {
            return null;
        }

        ConfirmationCodeEntity.Type type1;

        switch ( type ) {
            case ONE_TIME: type1 = ConfirmationCodeEntity.Type.ONE_TIME;
            break;
            case PERSONAL: type1 = ConfirmationCodeEntity.Type.PERSONAL;
            break;
            case GENERAL: type1 = ConfirmationCodeEntity.Type.GENERAL;
            break;
            // Reached only if the facade enum gains a constant with no case here; adding a
            // constant there needs a case here too, or mapping fails at runtime.
            default: throw new IllegalArgumentException( "Unexpected enum constant: " + type );
        }

        return type1;
    }

    /**
     * The leaf converter for limits: copies the phone, email and username limits unchanged; the
     * group converters below build on it.
     */
    protected AttemptLimitsByLoginType attemptLimitsByLoginTypeToAttemptLimitsByLoginType(ru.pelraro.lib.auth.service.facade.preference.dto.responses.AttemptLimitsByLoginType attemptLimitsByLoginType) {
        if ( attemptLimitsByLoginType == null ) {
            return null;
        }

        AttemptLimitsByLoginType.AttemptLimitsByLoginTypeBuilder attemptLimitsByLoginType1 = AttemptLimitsByLoginType.builder();

        attemptLimitsByLoginType1.phoneNumberLimit( attemptLimitsByLoginType.getPhoneNumberLimit() );
        attemptLimitsByLoginType1.emailLimit( attemptLimitsByLoginType.getEmailLimit() );
        attemptLimitsByLoginType1.usernameLimit( attemptLimitsByLoginType.getUsernameLimit() );

        return attemptLimitsByLoginType1.build();
    }

    /**
     * Converts one per-login-type limit set for each of the one-time, personal and general code
     * types; a null set inside gives a null field in the result.
     */
    protected ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimitToConfirmationCodeDayAttemptLimit(ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimit) {
        if ( confirmationCodeDayAttemptLimit == null ) {
            return null;
        }

        ConfirmationCodeDayAttemptLimit.ConfirmationCodeDayAttemptLimitBuilder confirmationCodeDayAttemptLimit1 = ConfirmationCodeDayAttemptLimit.builder();

        confirmationCodeDayAttemptLimit1.oneTimeConfirmationCode( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( confirmationCodeDayAttemptLimit.getOneTimeConfirmationCode() ) );
        confirmationCodeDayAttemptLimit1.personalConfirmationCode( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( confirmationCodeDayAttemptLimit.getPersonalConfirmationCode() ) );
        confirmationCodeDayAttemptLimit1.generalConfirmationCode( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( confirmationCodeDayAttemptLimit.getGeneralConfirmationCode() ) );

        return confirmationCodeDayAttemptLimit1.build();
    }

    /**
     * Converts two per-login-type limit sets, one for single-factor sessions with confirmation and
     * one for single-factor sessions with password.
     */
    protected AuthSessionTypeAttemptLimits authSessionTypeAttemptLimitsToAuthSessionTypeAttemptLimits(ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionTypeAttemptLimits authSessionTypeAttemptLimits) {
        if ( authSessionTypeAttemptLimits == null ) {
            return null;
        }

        AuthSessionTypeAttemptLimits.AuthSessionTypeAttemptLimitsBuilder authSessionTypeAttemptLimits1 = AuthSessionTypeAttemptLimits.builder();

        authSessionTypeAttemptLimits1.singleFactorWithConfirmationAuthSessionLimits( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( authSessionTypeAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits() ) );
        authSessionTypeAttemptLimits1.singleFactorWithPasswordAuthSessionLimits( attemptLimitsByLoginTypeToAttemptLimitsByLoginType( authSessionTypeAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits() ) );

        return authSessionTypeAttemptLimits1.build();
    }

    /**
     * Copies the session time-to-live for each of the three confirmation code types without any
     * conversion of units or range checks.
     */
    protected AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLsToAuthSessionWithConfirmationTTLs(ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs) {
        if ( authSessionWithConfirmationTTLs == null ) {
            return null;
        }

        AuthSessionWithConfirmationTTLs.AuthSessionWithConfirmationTTLsBuilder authSessionWithConfirmationTTLs1 = AuthSessionWithConfirmationTTLs.builder();

        authSessionWithConfirmationTTLs1.authSessionWithOneTimeConfirmationCodeTTL( authSessionWithConfirmationTTLs.getAuthSessionWithOneTimeConfirmationCodeTTL() );
        authSessionWithConfirmationTTLs1.authSessionWithPersonalConfirmationCodeTTL( authSessionWithConfirmationTTLs.getAuthSessionWithPersonalConfirmationCodeTTL() );
        authSessionWithConfirmationTTLs1.authSessionWithGeneralConfirmationCodeTTL( authSessionWithConfirmationTTLs.getAuthSessionWithGeneralConfirmationCodeTTL() );

        return authSessionWithConfirmationTTLs1.build();
    }

    /**
     * Unlike the builder-based helpers, the domain Message is made with a no-argument constructor
     * and filled through setters; header, text, country code and application name and platform are
     * copied as-is.
     */
    protected ConfirmationCodeMessageBodies.Message messageToMessage(ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message message) {
        if ( message == null ) {
            return null;
        }

        ConfirmationCodeMessageBodies.Message message1 = new ConfirmationCodeMessageBodies.Message();

        message1.setHeader( message.getHeader() );
        message1.setMessage( message.getMessage() );
        message1.setIsoTwoLetterCountryCode( message.getIsoTwoLetterCountryCode() );
        message1.setApplicationName( message.getApplicationName() );
        message1.setApplicationPlatform( message.getApplicationPlatform() );

        return message1;
    }

    /**
     * Keeps the order, size and duplicates of the source list; an empty list gives a new empty
     * list, while a null list gives null.
     */
    protected List<ConfirmationCodeMessageBodies.Message> messageListToMessageList(List<ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message> list) {
        if ( list == null ) {
            return null;
        }

        // Sized to the source list so adding every element needs no resize.
        List<ConfirmationCodeMessageBodies.Message> list1 = new ArrayList<ConfirmationCodeMessageBodies.Message>( list.size() );
        for ( ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies.Message message : list ) {
            // Null elements are allowed: messageToMessage returns null for them, so a source list
            // [m1, null] becomes [converted m1, null].
            list1.add( messageToMessage( message ) );
        }

        return list1;
    }

    /**
     * Converts the SMS and email message lists separately; for example SMS [m1] with email null
     * yields SMS [converted m1] and email null.
     */
    protected ConfirmationCodeMessageBodies confirmationCodeMessageBodiesToConfirmationCodeMessageBodies(ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies confirmationCodeMessageBodies) {
        if ( confirmationCodeMessageBodies == null ) {
            return null;
        }

        ConfirmationCodeMessageBodies.ConfirmationCodeMessageBodiesBuilder confirmationCodeMessageBodies1 = ConfirmationCodeMessageBodies.builder();

        confirmationCodeMessageBodies1.smsConfirmationCodeMessage( messageListToMessageList( confirmationCodeMessageBodies.getSmsConfirmationCodeMessage() ) );
        confirmationCodeMessageBodies1.emailConfirmationCodeMessage( messageListToMessageList( confirmationCodeMessageBodies.getEmailConfirmationCodeMessage() ) );

        return confirmationCodeMessageBodies1.build();
    }

    /**
     * Copies the webhook URL, attempts limit and attempts timeout into a new domain Provider built
     * with setters.
     */
    protected ConfirmationCodeMessageWebhookProviders.Provider providerToProvider(ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders.Provider provider) {
        if ( provider == null ) {
            return null;
        }

        ConfirmationCodeMessageWebhookProviders.Provider provider1 = new ConfirmationCodeMessageWebhookProviders.Provider();

        provider1.setUrl( provider.getUrl() );
        provider1.setAttemptsLimit( provider.getAttemptsLimit() );
        provider1.setAttemptsTimeout( provider.getAttemptsTimeout() );

        return provider1;
    }

    /**
     * The SMS and email providers are converted separately, so either may be null in the result
     * without affecting the other.
     */
    protected ConfirmationCodeMessageWebhookProviders confirmationCodeMessageWebhookProvidersToConfirmationCodeMessageWebhookProviders(ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders confirmationCodeMessageWebhookProviders) {
        if ( confirmationCodeMessageWebhookProviders == null ) {
            return null;
        }

        ConfirmationCodeMessageWebhookProviders.ConfirmationCodeMessageWebhookProvidersBuilder confirmationCodeMessageWebhookProviders1 = ConfirmationCodeMessageWebhookProviders.builder();

        confirmationCodeMessageWebhookProviders1.smsWebhookProvider( providerToProvider( confirmationCodeMessageWebhookProviders.getSmsWebhookProvider() ) );
        confirmationCodeMessageWebhookProviders1.emailWebhookProvider( providerToProvider( confirmationCodeMessageWebhookProviders.getEmailWebhookProvider() ) );

        return confirmationCodeMessageWebhookProviders1.build();
    }

    /**
     * Each default body is a single Message, not a list, so messageToMessage is called directly.
     */
    protected DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodiesToDefaultConfirmationCodeMessageBodies(ru.pelraro.lib.auth.service.facade.preference.dto.responses.DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies) {
        if ( defaultConfirmationCodeMessageBodies == null ) {
            return null;
        }

        DefaultConfirmationCodeMessageBodies.DefaultConfirmationCodeMessageBodiesBuilder defaultConfirmationCodeMessageBodies1 = DefaultConfirmationCodeMessageBodies.builder();

        // A null default SMS or email body becomes a null field, while the enclosing object is
        // still built because its source was not null.
        defaultConfirmationCodeMessageBodies1.defaultSmsConfirmationCodeMessageBody( messageToMessage( defaultConfirmationCodeMessageBodies.getDefaultSmsConfirmationCodeMessageBody() ) );
        defaultConfirmationCodeMessageBodies1.defaultEmailConfirmationCodeMessageBody( messageToMessage( defaultConfirmationCodeMessageBodies.getDefaultEmailConfirmationCodeMessageBody() ) );

        return defaultConfirmationCodeMessageBodies1.build();
    }
}
