/*
 * Reads and updates the service preferences inside the same process. get runs the read use case
 * with no input and maps the value it returns. update first converts the request with
 * UpdateServicePreferencesRequestMapper, then runs the update use case and maps the entity it
 * returns. Both paths share ServicePreferenceResponseMapper, so the two responses have the same
 * shape.
 */
package ru.pelraro.lib.auth.integration.inner.preference;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.preference.ServicePreferenceFacade;
import ru.pelraro.lib.auth.integration.inner.preference.mapper.ServicePreferenceResponseMapper;
import ru.pelraro.lib.auth.integration.inner.preference.mapper.UpdateServicePreferencesRequestMapper;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.UpdateServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.facade.preference.dto.requests.UpdateServicePreferenceRequest;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ServicePreferenceResponse;

/**
 * Serves the service preference facade in-process: reads the stored preferences (created with
 * defaults on first read) and updates the sections the request gives.
 */
@Component
@RequiredArgsConstructor
public class InnerServicePreferenceFacade implements ServicePreferenceFacade {

    private final ServicePreferenceResponseMapper mapper;
    private final UpdateServicePreferencesRequestMapper updateServicePreferencesRequestMapper;
    private final GetServicePreferenceUseCase getServicePreferenceUseCase;
    private final UpdateServicePreferenceUseCase updateServicePreferenceUseCase;

    @Override
    public ServicePreferenceResponse get() {
        // VoidInputValues carries no data. The returned value must be non-null, because the mapper
        // reads its fields right away.
        return mapper.map(getServicePreferenceUseCase.execute(new VoidInputValues()).getValue());
    }

    @Override
    public ServicePreferenceResponse update(UpdateServicePreferenceRequest request) {
        // The response reflects the entity the update use case returns, not the request. Which
        // sections change depends on the request mapper and the use case.
        return mapper.map(updateServicePreferenceUseCase.execute(updateServicePreferencesRequestMapper.map(request)).getEntity());
    }
}
