/*
 * Decides whether the holder of an access token may call a service, method and path. It resolves
 * the credential from the token, loads each of its roles from RoleRepository and collects their
 * accesses. It returns the credential on the first access that matches and throws
 * CredentialPermissionInsufficientException when none match.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.validators.ValidationDomain;
import com.rcore.domain.security.exceptions.CredentialPermissionInsufficientException;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialIdentityService;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.FieldDefaults;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;

@AllArgsConstructor
public class CheckAccessByAccessTokenUseCase extends UseCase<CheckAccessByAccessTokenUseCase.InputValues, SingleOutput<CredentialDetails>> {

    private final CredentialIdentityService credentialIdentityService;
    private final RoleRepository roleRepository;

    @Override
    public SingleOutput<CredentialDetails> execute(InputValues inputValues) {
        CredentialDetails credentialDetails = credentialIdentityService.getCredentialByToken(inputValues.getAccessToken());
        // Role ids that the repository cannot find are dropped, and so are roles whose access list
        // is null. The remaining lists are flattened in role order.
        List<RoleAccessEntity> accesses = credentialDetails.getRoles().stream()
                .map(CredentialDetails.Role::getId)
                .map(roleRepository::findById)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(role -> role.getAccesses() != null)
                .map(RoleEntity::getAccesses)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
        for (RoleAccessEntity access : accesses) {
            if (access.resourceAvailable(inputValues.getServiceName(), inputValues.getMethod(), inputValues.getRequestPath())) {
                return SingleOutput.of(credentialDetails);
            }
        }
        // Also reached when the credential has no roles or its roles have no accesses.
        throw new CredentialPermissionInsufficientException();
    }

    @Data
    @Builder
    @FieldDefaults(level = AccessLevel.PRIVATE)
    @AllArgsConstructor(access = AccessLevel.PUBLIC)
    @NoArgsConstructor(access = AccessLevel.PUBLIC)
    @ValidationDomain(domainName = "AUTH")
    public static class InputValues implements UseCase.InputValues {

        @NotNull
        RoleAccessEntity.Method method;

        @NotBlank
        String requestPath;

        @NotBlank
        String serviceName;

        String accessToken;
    }
}
