/*
 * Searches credentials by role through CredentialRepository.findByRole. execute first validates
 * that the filters carry at least one role and throws RoleEmptyException otherwise. Only then does
 * it hand the whole filter object to the repository and wrap the returned list in
 * SearchResultEntityOutputValues. A request with no roles therefore fails before any query runs.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.SearchResultEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.ArrayList;
import java.util.List;

import javax.validation.constraints.NotBlank;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.RoleEmptyException;
import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;

@RequiredArgsConstructor
public class FindCredentialsByRoleUseCase
        extends UseCase<FiltersInputValues<SearchByRoleFilters>, SearchResultEntityOutputValues<CredentialEntity>> {

    private final CredentialRepository credentialRepository;

    @Override
    public SearchResultEntityOutputValues<CredentialEntity> execute(FiltersInputValues<SearchByRoleFilters> inputValues) {
        // Must run before the query, so the repository never receives a filter without roles.
        validate(inputValues);

        // Every filter field is forwarded, not only the roles, so the repository decides how the
        // other fields narrow the search.
        return SearchResultEntityOutputValues.of(credentialRepository.findByRole(inputValues.getFilters()));
    }

    private void validate(FiltersInputValues<SearchByRoleFilters> inputValues) {
        // Both a null list and a list of size 0 throw. A list holding a single role already
        // passes.
        if (inputValues.getFilters().getRoles() == null || inputValues.getFilters().getRoles().size() == 0) {
            throw new RoleEmptyException();
        }
    }

    @Value(staticConstructor = "of")
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues implements UseCase.InputValues {

        @NotBlank
        List<CreateCredentialUseCase.InputValues.Role> roles = new ArrayList<>();
    }
}
