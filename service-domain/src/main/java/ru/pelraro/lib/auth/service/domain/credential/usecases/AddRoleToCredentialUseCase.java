package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;

/**
 * Grants roles to a credential, unblocked, and saves it. Roles it already holds are kept as they
 * are, blocked flag included.
 */
@RequiredArgsConstructor
public class AddRoleToCredentialUseCase extends UseCase<AddRoleToCredentialUseCase.InputValues, SingleOutput<CredentialEntity>> {
    private final CredentialRepository credentialRepository;

    @Override
    public SingleOutput<CredentialEntity> execute(InputValues inputValues) {
        CredentialEntity credential = inputValues.getCredential();
        List<CredentialEntity.Role> roles = credential.getRoles() != null ? new ArrayList<>(credential.getRoles()) : new ArrayList<>();
        for (RoleEntity role : inputValues.getRoles()) {
            if (roles.stream().noneMatch(r -> r.getRole() != null && role.getId().equals(r.getRole().getId())))
                roles.add(new CredentialEntity.Role(role, false));
        }
        // The passed entity is changed in place, so the caller's instance holds the new roles too.
        credential.setRoles(roles);
        return SingleOutput.of(credentialRepository.save(credential));
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        CredentialEntity credential;
        List<RoleEntity> roles;
    }
}
