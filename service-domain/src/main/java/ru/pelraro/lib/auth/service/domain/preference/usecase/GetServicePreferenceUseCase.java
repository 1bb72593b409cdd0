/*
 * Loads the one service preference record. If none exists, it builds a full default set, passes it
 * to CreateServicePreferenceUseCase and returns the entity that use case yields. The resolvers in
 * this package call execute whenever they need a fallback, so the repository is read on each such
 * call. The defaults include role USER, country "ru", ONE_TIME codes and two random four-digit
 * codes.
 */
package ru.pelraro.lib.auth.service.domain.preference.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.DefaultConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;

import java.security.SecureRandom;

public class GetServicePreferenceUseCase
	extends UseCase<VoidInputValues, SingleOutput<ServicePreferenceEntity>> {
	/**
	 * Read on every execute call; this class caches nothing.
	 */
	private final ServicePreferenceRepository servicePreferenceRepository;
	/**
	 * Used only when findOne returns empty.
	 */
	private final CreateServicePreferenceUseCase createSettings;
	/**
	 * One instance is shared by all callers, and SecureRandom keeps the generated confirmation
	 * codes from being predictable.
	 */
	private static final SecureRandom CODE_RANDOM = new SecureRandom();

	private static String generateCode() {
		// nextInt(10000) returns 0 to 9999 and %04d pads with zeros, so 42 becomes "0042" and
		// every code has exactly four digits.
		return String.format("%04d", CODE_RANDOM.nextInt(10000));
	}

	// Returns the stored preferences, creating them with default values if none exist yet
	@Override
	public SingleOutput<ServicePreferenceEntity> execute(VoidInputValues voidInputValues) {
		// orElseGet defers building the defaults, so the builder and both generateCode calls run
		// only when findOne is empty. The general and personal codes are drawn separately and can
		// differ. Session TTLs and daily confirmation-code limits are 100, device-id and IPv4
		// limits are 500, login-confirm attempts are 10, and hourly password-validation attempts
		// are 100.
		return SingleOutput.of(servicePreferenceRepository.findOne().orElseGet(() -> createSettings
			.execute(CreateServicePreferenceUseCase.InputValues.builder()
				.defaultRoleCode("USER")
				.authSessionWithConfirmationTTLs(new AuthSessionWithConfirmationTTLs(100L, 100L, 100L))
				.confirmationCodeDayAttemptLimits(new ConfirmationCodeDayAttemptLimit(
					new AttemptLimitsByLoginType(100L, 100L, 100L),
					new AttemptLimitsByLoginType(100L, 100L, 100L),
					new AttemptLimitsByLoginType(100L, 100L, 100L)
				))
				.defaultConfirmationCodeType(ConfirmationCodeEntity.Type.ONE_TIME)
				.defaultIsoTwoLetterCountryCode("ru")
				.generalConfirmationCode(generateCode())
				.defaultPersonalConfirmationCode(generateCode())
				.deviceIdDayAttemptLimits(new AuthSessionTypeAttemptLimits(
					new AttemptLimitsByLoginType(500L, 500L, 500L),
					new AttemptLimitsByLoginType(500L, 500L, 500L)
				))
				.deviceIdDayAttemptLimits(new AuthSessionTypeAttemptLimits(
					new AttemptLimitsByLoginType(500L, 500L, 500L),
					new AttemptLimitsByLoginType(500L, 500L, 500L)
				))
				.ipV4HourAttemptLimits(new AuthSessionTypeAttemptLimits(
					new AttemptLimitsByLoginType(500L, 500L, 500L),
					new AttemptLimitsByLoginType(500L, 500L, 500L)
				))
				.authSessionLoginConfirmAttemptsLimits(new AttemptLimitsByLoginType(
					10L,
					10L,
					10L
				))
				.defaultConfirmationCodeMessageWebhookProviders(new ConfirmationCodeMessageWebhookProviders(
					new ConfirmationCodeMessageWebhookProviders.Provider("", 1L, 10L),
					new ConfirmationCodeMessageWebhookProviders.Provider("", 1L, 10L)
				))
				.defaultConfirmationCodeMessageBodies(new DefaultConfirmationCodeMessageBodies())
				.passwordValidationHourAttemptLimits(new AttemptLimitsByLoginType(
					100L,
					100L,
					100L
				))
				.build()
			).getEntity()));
	}

	public GetServicePreferenceUseCase(
		ServicePreferenceRepository servicePreferenceRepository,
		CreateServicePreferenceUseCase createSettings
	) {
		this.servicePreferenceRepository = servicePreferenceRepository;
		this.createSettings = createSettings;
	}
}
