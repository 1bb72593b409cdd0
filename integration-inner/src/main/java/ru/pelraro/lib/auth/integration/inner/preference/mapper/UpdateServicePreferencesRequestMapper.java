package ru.pelraro.lib.auth.integration.inner.preference.mapper;

import ru.pelraro.lib.auth.service.domain.preference.usecase.UpdateServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;

/**
 * Turns the preference update request into the use case input; implemented by
 * UpdateServicePreferencesRequestMapperImpl.
 */
public interface UpdateServicePreferencesRequestMapper {
    UpdateServicePreferenceUseCase.InputValues map(UpdateServicePreferenceRequest request);
}
