/*
 * Answers whether initial credentials may still be set up. It returns true when no credential
 * holds the SUPER_USER role. The role lookup also creates that role when it is missing, so a call
 * can write a role as a side effect.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.ArrayList;
import java.util.List;

import lombok.Builder;
import lombok.RequiredArgsConstructor;
import lombok.val;

import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.usecases.CreateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;

@RequiredArgsConstructor
public class CheckAvailableInitCredentialsUseCase extends UseCase<CheckAvailableInitCredentialsUseCase.InputValues, SingleOutput<Boolean>> {

    private final FindCredentialsByRoleUseCase findCredentialsByRole;
    private final FindRoleByCodeUseCase findRoleByCode;
    private final CreateRoleUseCase createRole;

    @Override
    public SingleOutput<Boolean> execute(InputValues inputValues) {
        // After the lookup the list holds exactly one role, either the one found or the one just
        // created.
        List<RoleEntity> roles = new ArrayList<>();

        findRoleByCode.execute(FindRoleByCodeUseCase.InputValues.of("SUPER_USER")).getEntity()
            .ifPresentOrElse(
                roles::add,
                () ->
                    roles.add(createRole.execute(CreateRoleUseCase.InputValues.builder().code("SUPER_USER").build()).getEntity())
            );

        // The credential search is filtered by that single SUPER_USER role.
        val creds = findCredentialsByRole.execute(FiltersInputValues.of(SearchByRoleFilters.builder().roles(roles).build()));

        // A null result, null items or an empty list all count as no super users and give true;
        // one or more items gives false.
        if (creds.getResult() == null || creds.getResult().getItems() == null || creds.getResult().getItems().size() == 0) {
            return SingleOutput.of(true);
        } else {
            return SingleOutput.of(false);
        }
    }

    @Builder
    public static class InputValues implements UseCase.InputValues {

    }
}
