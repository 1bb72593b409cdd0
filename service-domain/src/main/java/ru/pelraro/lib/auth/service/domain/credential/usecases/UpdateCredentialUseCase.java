/*
 * Updates an existing credential in place. It loads the credential by id, resolves each requested
 * role by id or by code, and checks that the new phone, username and email are not held by a
 * different credential. Only then does it overwrite the fields and save. Role lookup runs before
 * the uniqueness checks, so a missing role is reported before any conflict. Each role's blocked
 * flag comes from the first input entry that matches the resolved role.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.AbstractUpdateUseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.usecases.inputValues.BasicCredentialInputValues;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByIdUseCase;

/**
 * Lookup use cases are injected for role resolution and uniqueness checks; the repository comes
 * from the parent and is used for load and save.
 */
public class UpdateCredentialUseCase
        extends AbstractUpdateUseCase<CredentialEntity, CredentialRepository, UpdateCredentialUseCase.InputValues> {

    private final FindRoleByIdUseCase findRoleById;
    private final FindRoleByCodeUseCase findRoleByCode;
    private final FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumber;
    private final FindCredentialByUsernameUseCase findCredentialByUsername;

    private final FindCredentialByEmailUseCase findCredentialByEmail;


    public UpdateCredentialUseCase(CredentialRepository repository, FindRoleByIdUseCase findRoleById,
                                   FindRoleByCodeUseCase findRoleByCode, FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumber,
                                   FindCredentialByUsernameUseCase findCredentialByUsername, FindCredentialByEmailUseCase findCredentialByEmail) {
        super(repository);
        this.findRoleById = findRoleById;
        this.findRoleByCode = findRoleByCode;
        this.findCredentialByPhoneNumber = findCredentialByPhoneNumber;
        this.findCredentialByUsername = findCredentialByUsername;
        this.findCredentialByEmail = findCredentialByEmail;
    }


    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(UpdateCredentialUseCase.InputValues inputValues) {
        // An unknown id ends the call here with CredentialNotFoundException, before any role
        // lookup or validation.
        CredentialEntity credential = repository.findById(inputValues.getId()).orElseThrow(CredentialNotFoundException::new);

        List<RoleEntity> roles = new ArrayList<>();
        // A null role list is tolerated even though the field is @NotNull: it leaves roles empty,
        // so the saved credential ends up with no roles.
        if (inputValues.getRoles() != null) {
           for (CreateCredentialUseCase.InputValues.Role role: inputValues.getRoles()) {
               // A roleId takes precedence and the continue skips the code lookup. An entry with
               // neither roleId nor code is skipped silently. An id or code that matches no role
               // throws RoleNotFoundException.
               if (role.getRoleId() != null) {
                   roles.add(findRoleById.execute(IdInputValues.of(role.getRoleId())).getEntity().orElseThrow(RoleNotFoundException::new));
                   continue;
               }
               if (role.getCode() != null) {
                   roles.add(findRoleByCode.execute(FindRoleByCodeUseCase.InputValues.of(role.getCode())).getEntity().orElseThrow(RoleNotFoundException::new));
               }
           }
        }

        // Validation runs before any setter, so a conflict exception leaves the loaded entity
        // unmodified.
        validate(credential, inputValues);


        // Email and phone are copied as given, including null, rather than merged with the stored
        // values.
        credential.setEmail(inputValues.getEmail());
        credential.setPhoneNumber(inputValues.getPhoneNumber());
        // For example, input [{code "ADMIN", isBlocked true}] resolves to the ADMIN role,
        // findInputRole matches on code, and the result is Role(ADMIN, true). A null isBlocked
        // makes the Optional empty, so the flag falls back to false.
        credential.setRoles(roles.stream().map(role -> new CredentialEntity.Role(role, findInputRole(inputValues.getRoles(), role)
                .map(CreateCredentialUseCase.InputValues.Role::getIsBlocked)
                .orElse(false))
        ).collect(Collectors.toList()));
        credential.setBlocked(inputValues.getIsBlocked());
        credential.setUsername(inputValues.getUsername());
        // The entity returned by save is what gets wrapped and returned, not the local instance.
        return SingletonEntityOutputValues.of(repository.save(credential));
    }

    // Rejects phone, username or email already used by another credential
    private void validate(CredentialEntity credentialEntity, UpdateCredentialUseCase.InputValues inputValues) {
        // Each of the three checks runs only when that input value is non-null. A match is
        // accepted when it is the same credential, so resubmitting your own phone, username or
        // email passes.
        if (inputValues.getPhoneNumber() != null) {
            Optional<CredentialEntity> credentialWithPhone = findCredentialByPhoneNumber.execute(
              FindCredentialByPhoneNumberUseCase.InputValues.of(inputValues.getPhoneNumber().getValue())
            ).getValue();
            // For example, phone P stored on credential "a" and submitted for "b" throws, while
            // submitting P for "a" passes.
            if (credentialWithPhone.isPresent() && !credentialEntity.getId().equals(credentialWithPhone.get().getId())) throw new CredentialWithPhoneAlreadyExistException();
        }

        if (inputValues.getUsername() != null) {
            Optional<CredentialEntity> credentialWithUsername = findCredentialByUsername.execute(
                    FindCredentialByUsernameUseCase.InputValues.of(inputValues.getUsername())
            ).getValue();
            if (credentialWithUsername.isPresent() && !credentialEntity.getId().equals(credentialWithUsername.get().getId())) throw new CredentialWithUsernameAlreadyExistException();
        }

        if (inputValues.getEmail() != null) {
            Optional<CredentialEntity> credentialWithEmail = findCredentialByEmail.execute(
                    FindCredentialByEmailUseCase.InputValues.of(inputValues.getEmail().getValue())
            ).getValue();
            if (credentialWithEmail.isPresent() && !credentialEntity.getId().equals(credentialWithEmail.get().getId())) throw new CredentialWithEmailAlreadyExistException();
        }
    }


    /**
     * The code is compared first, then the id, and the first matching input entry is returned. If
     * two entries resolve to the same role, both resulting Role items take the first entry's
     * blocked flag.
     */
    private Optional<CreateCredentialUseCase.InputValues.Role> findInputRole(List<CreateCredentialUseCase.InputValues.Role> inputRoles, RoleEntity roleEntity) {
        return inputRoles.stream().filter(inputRole -> {
            if (inputRole.getCode() != null && inputRole.getCode().equals(roleEntity.getCode())) {
                return true;
            }
            if (inputRole.getRoleId() != null && inputRole.getRoleId().equals(roleEntity.getId())) {
                return true;
            }
            return false;
        }).findFirst();
    }

    @Data
    @SuperBuilder
    @NoArgsConstructor
    @AllArgsConstructor
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues extends BasicCredentialInputValues {
        /**
         * This id selects the credential to update. The other fields replace the stored values.
         */
        private String id;
        @NotBlank
        protected String username;
        protected String isoTwoLetterCountryCode;
        protected Email email;
        /**
         * This reuses the create use case's Role shape (roleId, code, isBlocked), so both use
         * cases read roles the same way.
         */
        @NotNull
        protected List<CreateCredentialUseCase.InputValues.Role> roles;
        @NotNull
        protected Boolean isBlocked;
        protected ConfirmationCodeDestinationType confirmationCodeDestinationType;
        protected String personalConfirmationCode;
        protected ConfirmationCodeEntity.Type confirmationCodeType;
    }
}
