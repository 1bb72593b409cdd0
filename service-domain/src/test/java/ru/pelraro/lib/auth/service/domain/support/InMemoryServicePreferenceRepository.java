/*
 * Keeps at most one service preference record in a field and builds the read use case over it.
 */
package ru.pelraro.lib.auth.service.domain.support;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;
import ru.pelraro.lib.auth.service.domain.preference.usecase.CreateServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

/**
 * Keeps the single preference record; {@link #getSettings()} gives the use case that reads it
 * (creating defaults on first call).
 */
public class InMemoryServicePreferenceRepository implements ServicePreferenceRepository {
    /**
     * Stays null until the first save, so findOne is empty at first.
     */
    private ServicePreferenceEntity stored;

    @Override
    public ServicePreferenceEntity save(ServicePreferenceEntity entity) {
        stored = entity;
        return entity;
    }

    @Override
    public Optional<ServicePreferenceEntity> findOne() {
        return Optional.ofNullable(stored);
    }

    public GetServicePreferenceUseCase getSettings() {
        // Each call builds a new use case with a new id generator. If nothing is stored yet, the
        // defaults it creates get the id "preference-1".
        return new GetServicePreferenceUseCase(this, new CreateServicePreferenceUseCase(this, new SequenceIdGenerator("preference")));
    }
}
