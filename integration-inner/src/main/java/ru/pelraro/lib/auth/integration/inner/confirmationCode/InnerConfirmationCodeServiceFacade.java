/*
 * Answers confirmation code searches and lookups by id inside the same process. find turns the
 * request into domain filters, runs the search use case and maps each found entity through
 * ConfirmationCodeResponseMapper, which also maps the code's auth session with its credential and
 * role. findById runs the lookup use case and maps the entity when one is found. No state is held
 * beyond the injected mapper and the two use cases.
 */
package ru.pelraro.lib.auth.integration.inner.confirmationCode;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.val;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.confirmationCode.ConfirmationCodeServiceFacade;
import ru.pelraro.lib.auth.integration.inner.confirmationCode.mapper.ConfirmationCodeResponseMapper;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindConfirmationCodeByIdUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindConfirmationCodesUseCase;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.requests.SearchConfirmationCodeWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

/**
 * Serves the confirmation code facade in-process over the domain use cases. Request enums cross to
 * the domain filters by constant name.
 */
@Component
@RequiredArgsConstructor
public class InnerConfirmationCodeServiceFacade implements ConfirmationCodeServiceFacade {

    private final ConfirmationCodeResponseMapper mapper;
    private final FindConfirmationCodesUseCase findConfirmationCodesUseCase;
    private final FindConfirmationCodeByIdUseCase findConfirmationCodeByIdUseCase;

    @Override
    public SearchResult<ConfirmationCodeResponse> find(SearchConfirmationCodeWithFiltersRequest request) {
        // Each request field goes straight into the filter, and isDeleted becomes deleted. A null
        // enum stays null so that criterion is left unset, while a constant name missing from the
        // domain enum makes valueOf throw before any search runs.
        val filters = ConfirmationCodeFilters.builder()
                .authSessionId(request.getAuthSessionId())
                .deviceId(request.getDeviceId())
                .confirmationCodeDestinationType(Optional.ofNullable(request.getConfirmationCodeDestinationType())
                        .map(t -> ConfirmationCodeDestinationType.valueOf(t.name())).orElse(null))
                .confirmationStatus(Optional.ofNullable(request.getConfirmationStatus())
                        .map(s -> ConfirmationCodeEntity.ConfirmationStatus.valueOf(s.name())).orElse(null))
                .loginType(Optional.ofNullable(request.getLoginType())
                        .map(t -> AuthSessionEntity.LoginType.valueOf(t.name())).orElse(null))
                .deleted(request.getIsDeleted())
                .limit(request.getLimit())
                .offset(request.getOffset())
                .query(request.getQuery())
                .sortName(request.getSortName())
                .sortDirection(request.getSortDirection())
                .build();

        // Paging and sorting are not checked here. Limit, offset, sortName and sortDirection are
        // handed to the use case exactly as received.
        val result = findConfirmationCodesUseCase.execute(FiltersInputValues.of(filters));

        // The count is taken from the use case result as is, not from the size of the mapped page.
        // Items keep the order the use case returned.
        return SearchResult.withItemsAndCount(result.getResult().getItems().stream()
                .map(mapper::map)
                .collect(Collectors.toList()), result.getResult().getCount());
    }

    @Override
    public Optional<ConfirmationCodeResponse> findById(String confirmationCodeId) {
        // An empty Optional from the use case stays empty. A present entity is mapped in full,
        // including its nested session.
        return findConfirmationCodeByIdUseCase.execute(IdInputValues.of(confirmationCodeId)).getEntity().map(mapper::map);
    }
}
