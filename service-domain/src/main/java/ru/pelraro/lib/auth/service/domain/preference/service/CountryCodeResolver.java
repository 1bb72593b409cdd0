/*
 * Resolves an ISO two-letter country code. A non-blank input must be exactly two letters, in
 * either case, and is returned unchanged. A blank or null input falls back to the stored default,
 * and a blank default fails.
 */
package ru.pelraro.lib.auth.service.domain.preference.service;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.IsoTwoLetterCountryCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.IsoTwoLetterCountryCodeIsRequiredException;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class CountryCodeResolver extends DefaultValueResolver<String, String> {
	public CountryCodeResolver(GetServicePreferenceUseCase getSettings) {
		super(getSettings);
	}

	@Override
	public String resolve(String countryCode) {
		// Input is returned as given, so "RU" stays upper case even though it passes validation
		// after lowercasing.
		if (StringUtils.hasText(countryCode) && isValid(countryCode)) return countryCode;

		if (StringUtils.hasText(countryCode) && !isValid(countryCode))
			throw new IsoTwoLetterCountryCodeIsIncorrectException();

		// Preferences are loaded only on the fallback path; on first use they are created with
		// "ru" as the default.
		ServicePreferenceEntity settings =
			getSettings.execute(new VoidInputValues()).getValue();

		// The stored default is not passed through isValid, so any non-blank value is returned as
		// it is.
		if (!StringUtils.hasText(settings.getDefaultIsoTwoLetterCountryCode())) {
			throw new IsoTwoLetterCountryCodeIsRequiredException();
		}

		return settings.getDefaultIsoTwoLetterCountryCode();
	}

	public boolean isValid(String countryCode) {
		if (countryCode == null) return false;
		// Lowercasing first lets both "RU" and "ru" match, while "rus" or "r1" fail.
		return countryCode.toLowerCase().matches("^[a-z]{2}$");
	}
}
