/*
 * Updates the calling actor's own credential. It loads the credential by the actor's id, then
 * takes phone number, username and email in that order. For each one the input sets, it asks the
 * matching find use case who already holds the value and assigns it only if no other credential
 * does. The first conflict throws, so the repository's save at the end is not reached. When every
 * check passes, the credential is saved once and the saved entity is returned.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.UseCaseActor;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.Optional;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.usecases.inputValues.BasicCredentialInputValues;
import ru.pelraro.lib.auth.service.domain.credential.validation.payload.InvalidActor;

/**
 * The owner changes the login data of his own credential (found by the actor's id): username,
 * email and phone number. Fields left null keep their values; roles and block status are out of
 * reach here.
 */
public class UpdateCredentialByOwnerUseCase extends UseCase<UpdateCredentialByOwnerUseCase.InputValues, SingletonEntityOutputValues<CredentialEntity>> {
    private final CredentialRepository credentialRepository;
    /**
     * The three find use cases serve only as uniqueness checks; each returns an Optional holder
     * read through getValue().
     */
    private final FindCredentialByPhoneNumberUseCase findCredentialByPhone;
    private final FindCredentialByEmailUseCase findCredentialByEmail;
    private final FindCredentialByUsernameUseCase findCredentialByUsername;

    public UpdateCredentialByOwnerUseCase(CredentialRepository credentialRepository,
                                          FindCredentialByPhoneNumberUseCase findCredentialByPhone,
                                          FindCredentialByEmailUseCase findCredentialByEmail,
                                          FindCredentialByUsernameUseCase findCredentialByUsername) {
        this.credentialRepository = credentialRepository;
        this.findCredentialByPhone = findCredentialByPhone;
        this.findCredentialByEmail = findCredentialByEmail;
        this.findCredentialByUsername = findCredentialByUsername;
    }

    @Override
    public SingletonEntityOutputValues<CredentialEntity> execute(InputValues inputValues) {
        // The actor's id is the credential id, so owners can only reach their own record; an
        // unknown id throws before any field is checked.
        CredentialEntity credential = credentialRepository.findById(inputValues.getActor().getId())
                .orElseThrow(CredentialNotFoundException::new);

        if (inputValues.getPhoneNumber() != null) {
            // Finding the owner's own credential is not a conflict, so resubmitting the current
            // phone number passes and is simply set again.
            if (usedByOther(credential, findCredentialByPhone.execute(
                    FindCredentialByPhoneNumberUseCase.InputValues.of(inputValues.getPhoneNumber().getValue())).getValue()))
                throw new CredentialWithPhoneAlreadyExistException();
            // The entity is changed in memory here; if the username or email check below throws,
            // this change is not passed to save.
            credential.setPhoneNumber(inputValues.getPhoneNumber());
        }
        if (inputValues.getUsername() != null) {
            if (usedByOther(credential, findCredentialByUsername.execute(
                    FindCredentialByUsernameUseCase.InputValues.of(inputValues.getUsername())).getValue()))
                throw new CredentialWithUsernameAlreadyExistException();
            credential.setUsername(inputValues.getUsername());
        }
        if (inputValues.getEmail() != null) {
            if (usedByOther(credential, findCredentialByEmail.execute(
                    FindCredentialByEmailUseCase.InputValues.of(inputValues.getEmail().getValue())).getValue()))
                throw new CredentialWithEmailAlreadyExistException();
            credential.setEmail(inputValues.getEmail());
        }

        // The entity returned by the repository's save is wrapped, not the local instance.
        return SingletonEntityOutputValues.of(credentialRepository.save(credential));
    }

    private boolean usedByOther(CredentialEntity credential, Optional<CredentialEntity> found) {
        // Example: owner id "a". A found id of "a" gives false, "b" gives true, and an empty
        // Optional gives false.
        return found.isPresent() && !credential.getId().equals(found.get().getId());
    }

    /**
     * The phone number comes from BasicCredentialInputValues. A null username, email or phone
     * number means that field keeps its stored value.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    @SuperBuilder
    @NoArgsConstructor
    @AllArgsConstructor
    @ValidationDomain(domainName = "CREDENTIAL")
    public static class InputValues extends BasicCredentialInputValues {
        /**
         * The InvalidActor payload lets a validation failure on a missing actor be told apart from
         * other failures.
         */
        @NotNull(payload = InvalidActor.class)
        private UseCaseActor actor;
        private String username;
        private Email email;
    }
}
