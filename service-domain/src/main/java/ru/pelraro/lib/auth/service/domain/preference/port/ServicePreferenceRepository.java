/*
 * Persistence port for the one preferences record. findOne takes no key and returns empty until a
 * record exists, and GetServicePreferenceUseCase creates the record in that case.
 */
package ru.pelraro.lib.auth.service.domain.preference.port;

import com.rcore.domain.commons.port.CreateUpdateRepository;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;

public interface ServicePreferenceRepository extends CreateUpdateRepository<ServicePreferenceEntity> {
	Optional<ServicePreferenceEntity> findOne();
}
