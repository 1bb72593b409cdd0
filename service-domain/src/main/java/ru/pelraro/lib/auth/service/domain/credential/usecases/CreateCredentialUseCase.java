/*
 * execute follows a fixed order: validate checks the phone, username and email against existing
 * credentials, resolveRoles turns each input role into a RoleEntity, and then the entity is
 * assembled and saved through the repository inherited from AbstractCreateUseCase.
 * Confirmation-code settings pass through PersonalCodeResolver and
 * DefaultConfirmationCodeTypeResolver, while the destination type is copied as given. Any failed
 * check or role lookup throws before an id is generated.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.AbstractCreateUseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.usecases.inputValues.BasicCredentialInputValues;
import ru.pelraro.lib.auth.service.domain.credential.validation.payload.InvalidRolesPayload;
import ru.pelraro.lib.auth.service.domain.credential.validation.validator.CheckRequiredRoleFields;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.PersonalCodeResolver;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByIdUseCase;

/**
 * Creates a credential. The phone number, username and email must not belong to another credential, every
 * requested role must exist, and the password is stored encrypted.
 */
public class CreateCredentialUseCase extends AbstractCreateUseCase<
        CredentialEntity,
        CredentialIdGenerator<?>,
        CredentialRepository,
        CreateCredentialUseCase.InputValues> {

    private final FindRoleByIdUseCase findRoleById;
    private final FindRoleByCodeUseCase findRoleByCode;
    /**
     * Used only by validate. The username and email lookups return empty for blank input, so an
     * absent username or email never conflicts.
     */
    private final FindCredentialByPhoneNumberUseCase findCredentialByPhone;
    private final FindCredentialByUsernameUseCase findCredentialByUsername;
    private final FindCredentialByEmailUseCase findCredentialByEmail;
    private final PasswordCryptographer passwordCryptographer;
    /**
     * This resolver and the next take the raw input value, which may be null, and give the value
     * stored on the entity.
     */
    private final PersonalCodeResolver personalCodeResolver;
    private final DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver;

    /**
     * repository and idGenerator go to the base class, which provides the repository and
     * idGenerator fields that execute uses.
     */
    public CreateCredentialUseCase(CredentialRepository repository, CredentialIdGenerator<?> idGenerator,
                                   FindRoleByIdUseCase findRoleById, FindRoleByCodeUseCase findRoleByCode,
                                   FindCredentialByPhoneNumberUseCase findCredentialByPhone,
                                   FindCredentialByUsernameUseCase findCredentialByUsername,
                                   FindCredentialByEmailUseCase findCredentialByEmail,
                                   PasswordCryptographer passwordCryptographer,
                                   PersonalCodeResolver personalCodeResolver,
                                   DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver) {
        super(repository, idGenerator);
        this.findRoleById = findRoleById;
        this.findRoleByCode = findRoleByCode;
        this.findCredentialByPhone = findCredentialByPhone;
        this.findCredentialByUsername = findCredentialByUsername;
        this.findCredentialByEmail = findCredentialByEmail;
        this.passwordCryptographer = passwordCryptographer;
        this.personalCodeResolver = personalCodeResolver;
        this.defaultConfirmationCodeTypeResolver = defaultConfirmationCodeTypeResolver;
    }

    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(InputValues inputValues) {
        // Nothing is generated or saved before the uniqueness checks and role lookups pass.
        validate(inputValues);
        // Returns a new list, so the caller's role list is never placed on the entity.
        List<CredentialEntity.Role> roles = resolveRoles(inputValues.getRoles());

        var credential = new CredentialEntity();
        // The id comes first: the password is encrypted together with it.
        credential.setId(idGenerator.generate());
        // Stored exactly as validate checked it for uniqueness.
        credential.setUsername(inputValues.getUsername());
        // Sign-up by confirmation code creates credentials without a password.
        credential.setPassword(StringUtils.hasText(inputValues.getPassword())
                ? passwordCryptographer.encrypt(inputValues.getPassword(), credential.getId())
                : null);
        // An Email built with its two-argument constructor already holds a lower-cased value. The
        // object is stored as given, confirmed flag included.
        credential.setEmail(inputValues.getEmail());
        credential.setPhoneNumber(inputValues.getPhoneNumber());
        credential.setRoles(roles);
        // Null and false both give an unblocked credential.
        credential.setBlocked(Boolean.TRUE.equals(inputValues.getIsBlocked()));
        credential.setPersonalConfirmationCode(personalCodeResolver.resolve(inputValues.getPersonalConfirmationCode()));
        credential.setConfirmationCodeType(defaultConfirmationCodeTypeResolver.resolve(inputValues.getConfirmationCodeType()));
        // No resolver here, so a null destination type stays null.
        credential.setConfirmationCodeDestinationType(inputValues.getConfirmationCodeDestinationType());

        // Returns the entity the repository save gives back.
        return SingletonEntityOutputValues.of(repository.save(credential));
    }

    /**
     * Checks run phone, then username, then email, and the first clash throws. Example: a taken
     * phone and a taken email give CredentialWithPhoneAlreadyExistException only.
     */
    private void validate(InputValues inputValues) {
        // A null phone skips its lookup; otherwise the lookup uses the phone number's value
        // string.
        if (inputValues.getPhoneNumber() != null
                && findCredentialByPhone.execute(FindCredentialByPhoneNumberUseCase.InputValues.of(inputValues.getPhoneNumber().getValue()))
                .getValue().isPresent())
            throw new CredentialWithPhoneAlreadyExistException();

        // No null guard: a null or blank username reaches FindCredentialByUsernameUseCase, which
        // returns empty, so it never clashes.
        if (findCredentialByUsername.execute(FindCredentialByUsernameUseCase.InputValues.of(inputValues.getUsername()))
                .getValue().isPresent())
            throw new CredentialWithUsernameAlreadyExistException();

        // A null Email skips the check. An Email with a blank value gets empty from
        // FindCredentialByEmailUseCase, so it never clashes.
        if (inputValues.getEmail() != null
                && findCredentialByEmail.execute(FindCredentialByEmailUseCase.InputValues.of(inputValues.getEmail().getValue()))
                .getValue().isPresent())
            throw new CredentialWithEmailAlreadyExistException();
    }

    /**
     * An entry's roleId takes precedence over its code; an unknown role throws
     * RoleNotFoundException. A null list gives a credential without roles.
     */
    private List<CredentialEntity.Role> resolveRoles(List<InputValues.Role> inputRoles) {
        List<CredentialEntity.Role> roles = new ArrayList<>();
        if (inputRoles == null) return roles;
        // Entries are resolved one by one in input order; the first unknown role throws, and later
        // entries are not looked up.
        for (InputValues.Role inputRole : inputRoles) {
            // Example: {roleId "r1", code "admin"} is looked up by id r1 only, while {roleId null,
            // code "admin"} is looked up by code.
            RoleEntity role = StringUtils.hasText(inputRole.getRoleId())
                    ? findRoleById.execute(IdInputValues.of(inputRole.getRoleId())).getEntity().orElseThrow(RoleNotFoundException::new)
                    : findRoleByCode.execute(FindRoleByCodeUseCase.InputValues.of(inputRole.getCode())).getEntity().orElseThrow(RoleNotFoundException::new);
            // A null isBlocked counts as not blocked for this credential.
            roles.add(new CredentialEntity.Role(role, Boolean.TRUE.equals(inputRole.getIsBlocked())));
        }
        return roles;
    }

    @Data
    @SuperBuilder
    @NoArgsConstructor
    @AllArgsConstructor
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues extends BasicCredentialInputValues {
        protected String username;
        protected String password;
        protected Email email;
        /**
         * Valid cascades validation into each Role, so CheckRequiredRoleFields runs per entry.
         * NotNull rejects a missing list with InvalidRolesPayload, but an empty list passes and
         * gives a credential without roles.
         */
        @Valid
        @NotNull(payload = InvalidRolesPayload.class)
        protected List<Role> roles;
        protected Boolean isBlocked;
        /**
         * Stored without a resolver, unlike the two confirmation-code fields below.
         */
        protected ConfirmationCodeDestinationType confirmationCodeDestinationType;
        /**
         * Raw value handed to PersonalCodeResolver; null is allowed here.
         */
        protected String personalConfirmationCode;
        /**
         * Raw value handed to DefaultConfirmationCodeTypeResolver; null is allowed here.
         */
        protected ConfirmationCodeEntity.Type confirmationCodeType;

        /**
         * A role given by id or by code, with its blocked flag for the credential.
         */
        @Data
        @Builder
        @NoArgsConstructor
        @AllArgsConstructor
        @CheckRequiredRoleFields(payload = InvalidRolesPayload.class)
        public static class Role {
            /**
             * Used whenever it has text; code is then ignored.
             */
            private String roleId;
            private String code;
            /**
             * True keeps the role on the credential, but CredentialServiceImpl then leaves it out
             * of the credential's details.
             */
            private Boolean isBlocked;
        }
    }
}
