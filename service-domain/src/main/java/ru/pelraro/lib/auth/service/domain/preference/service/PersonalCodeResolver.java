/*
 * Returns the caller's personal code if it has text. Otherwise it returns the default personal
 * confirmation code from service preferences, and a stored default without text raises
 * DefaultPersonalCodeNotPresentedException.
 */
package ru.pelraro.lib.auth.service.domain.preference.service;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.exception.DefaultPersonalCodeNotPresentedException;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class PersonalCodeResolver extends DefaultValueResolver<String, String> {
	public PersonalCodeResolver(GetServicePreferenceUseCase getSettings) {
		super(getSettings);
	}

	@Override
	public String resolve(String personalCode) {
		// Null and any other input that hasText rejects fall through to the stored default.
		if (StringUtils.hasText(personalCode)) return personalCode;

		// If no preferences exist yet, they are created with a random four-digit code, so this
		// path then yields a value such as "0427".
		ServicePreferenceEntity settings =
			getSettings.execute(new VoidInputValues()).getValue();

		if (!StringUtils.hasText(settings.getDefaultPersonalConfirmationCode()))
			throw new DefaultPersonalCodeNotPresentedException();

		return settings.getDefaultPersonalConfirmationCode();
	}
}
