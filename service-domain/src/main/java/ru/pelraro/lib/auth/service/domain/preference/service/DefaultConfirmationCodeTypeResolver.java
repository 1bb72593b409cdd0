/*
 * Picks a confirmation code type. A non-null type passed in wins. Otherwise the type from service
 * preferences is used, and a missing stored type raises
 * DefaultConfirmationCodeTypeNotPresentedException.
 */
package ru.pelraro.lib.auth.service.domain.preference.service;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.exception.DefaultConfirmationCodeTypeNotPresentedException;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class DefaultConfirmationCodeTypeResolver
	extends DefaultValueResolver<
	ConfirmationCodeEntity.Type,
	ConfirmationCodeEntity.Type
	> {
	public DefaultConfirmationCodeTypeResolver(GetServicePreferenceUseCase getSettings) {
		super(getSettings);
	}

	@Override
	public ConfirmationCodeEntity.Type resolve(ConfirmationCodeEntity.Type type) {
		if (type != null) return type;

		// Settings are fetched only when no type was given. If no preferences exist yet,
		// getSettings creates them with ONE_TIME, so this path then returns ONE_TIME.
		ServicePreferenceEntity settings =
			getSettings.execute(new VoidInputValues()).getValue();

		if (settings.getDefaultConfirmationCodeType() == null) throw new DefaultConfirmationCodeTypeNotPresentedException();

		return settings.getDefaultConfirmationCodeType();
	}
}
