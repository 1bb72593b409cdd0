/*
 * Starts password recovery from an email. It finds the credential through
 * FindCredentialByEmailUseCase and clears its password through ClearCredentialPasswordUseCase. It
 * then builds a recovery record with a generated id, the credential id and the email, and saves
 * it.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ClearCredentialPasswordUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryIdGenerator;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;

/**
 * Starts a password recovery for the credential with the given email: its password is cleared and
 * an IN_PROGRESS recovery record is stored.
 */
@AllArgsConstructor
public class InitPasswordRecoveryUseCase extends UseCase<InitPasswordRecoveryUseCase.InputValues, SingletonEntityOutputValues<PasswordRecoveryEntity>> {
    private final PasswordRecoveryRepository passwordRecoveryRepository;
    private final PasswordRecoveryIdGenerator<?> idGenerator;
    private final ClearCredentialPasswordUseCase clearCredentialPassword;
    private final FindCredentialByEmailUseCase findCredentialByEmail;

    @Override
    public SingletonEntityOutputValues<PasswordRecoveryEntity> execute(InputValues inputValues) {
        // An email with no credential throws CredentialNotFoundException, and then no password is
        // cleared and no record is created.
        CredentialEntity credential = findCredentialByEmail.execute(FindCredentialByEmailUseCase.InputValues.of(inputValues.getEmail()))
                .getValue()
                .orElseThrow(CredentialNotFoundException::new);

        // The clear runs before the record is saved; should the save throw, the password stays
        // cleared with no recovery stored.
        clearCredentialPassword.execute(IdInputValues.of(credential.getId()));

        PasswordRecoveryEntity recovery = new PasswordRecoveryEntity();
        // The id comes from the generator port rather than the repository, so the entity already
        // has its id when save is called.
        recovery.setId(idGenerator.generate());
        recovery.setCredentialId(credential.getId());
        // The email is stored exactly as the caller gave it, not as read back from the credential.
        recovery.setEmail(inputValues.getEmail());
        passwordRecoveryRepository.save(recovery);

        // The locally built entity is returned; the value returned by save is ignored.
        return SingletonEntityOutputValues.of(recovery);
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        String email;
    }
}
