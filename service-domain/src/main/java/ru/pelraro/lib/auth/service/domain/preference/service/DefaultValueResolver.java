package ru.pelraro.lib.auth.service.domain.preference.service;

import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public abstract class DefaultValueResolver<I, R> {
	/**
	 * Subclasses call execute on this only on their fallback paths.
	 */
	protected final GetServicePreferenceUseCase getSettings;

	public abstract R resolve(I value);

	public DefaultValueResolver(GetServicePreferenceUseCase getSettings) {
		this.getSettings = getSettings;
	}
}
