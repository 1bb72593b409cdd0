/*
 * Makes sure the role named by the service preferences' default role code exists and has at least
 * one access, then returns it. It reads the settings, looks the role up by that code and creates
 * it with the god-mode access if nothing is found. If the role it ends up with has no accesses, it
 * is rewritten through UpdateRoleUseCase with the god-mode access as its only access.
 */
package ru.pelraro.lib.auth.service.domain.role.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.List;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleCodeIsRequiredException;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;

@RequiredArgsConstructor
public class GenerateDefaultRoleUseCase extends UseCase<VoidInputValues, SingleOutput<RoleEntity>> {
    private final FindRoleByCodeUseCase findRoleByCode;
    private final UpdateRoleUseCase updateRoleUseCase;
    private final CreateRoleUseCase createRole;
    private final GetServicePreferenceUseCase getSettings;
    private final GenerateGodModAccessUseCase godModAccessUseCase;

    @Override
    public SingleOutput<RoleEntity> execute(VoidInputValues voidInputValues) {
        ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();

        // A missing default code stops the run here, before any lookup, creation or access
        // generation.
        if (settings.getDefaultRoleCode() == null) throw new RoleCodeIsRequiredException();

        // The create branch sits in a lambda, so the role and the god-mode access are produced
        // only when the lookup comes back empty.
        RoleEntity role = findRoleByCode.execute(FindRoleByCodeUseCase.InputValues.of(settings.getDefaultRoleCode())).getEntity()
                .orElseGet(() -> createRole.execute(CreateRoleUseCase.InputValues.builder()
                        .code(settings.getDefaultRoleCode())
                        .accessIds(List.of(godModAccessUseCase.execute(new VoidInputValues()).getValue().getId()))
                        .build()).getEntity());

        // A found role with a null or empty access list gets repaired here, and so does any
        // created role whose returned entity carries no accesses.
        if (role.getAccesses() == null || role.getAccesses().isEmpty()) {
            // UpdateRoleUseCase overwrites every field from its input, so the current code, name
            // and registration flag must be passed back or they would be lost.
            role = updateRoleUseCase.execute(UpdateRoleUseCase.InputValues.builder()
                    .id(role.getId())
                    .accessIds(List.of(godModAccessUseCase.execute(new VoidInputValues()).getValue().getId()))
                    .code(role.getCode())
                    .name(role.getName())
                    .isRegistrationAllowed(role.isRegistrationAllowed())
                    .build()).getEntity();
        }

        return SingleOutput.of(role);
    }

}
