/*
 * Completes an open password recovery in a fixed order. It loads the recovery, changes the
 * credential's password through ChangeCredentialPasswordUseCase, then marks the recovery completed
 * and saves it.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeCredentialPasswordUseCase;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.exceptions.PasswordRecoveryNotFoundException;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;

/**
 * Sets the new password of the recovery's credential and marks the recovery COMPLETED. A completed
 * recovery is no longer open, so it is reported as not found.
 */
@AllArgsConstructor
public class CompletePasswordRecoveryUseCase extends UseCase<CompletePasswordRecoveryUseCase.InputValues, SingletonEntityOutputValues<PasswordRecoveryEntity>> {
    private final PasswordRecoveryRepository passwordRecoveryRepository;
    private final ChangeCredentialPasswordUseCase changeCredentialPassword;

    @Override
    public SingletonEntityOutputValues<PasswordRecoveryEntity> execute(InputValues inputValues) {
        // An unknown id and an already completed recovery both raise the same exception, carrying
        // the requested id.
        PasswordRecoveryEntity recovery = passwordRecoveryRepository.findById(inputValues.getId())
                .filter(r -> !r.isCompleted())
                .orElseThrow(() -> new PasswordRecoveryNotFoundException(inputValues.getId()));

        // The password changes before the recovery is marked. If the change throws, the recovery
        // stays open and the same id can be used again.
        changeCredentialPassword.execute(ChangeCredentialPasswordUseCase.InputValues.of(recovery.getCredentialId(), inputValues.getNewPassword()));

        recovery.setCompleted();
        passwordRecoveryRepository.save(recovery);

        // The in-memory recovery is returned, not the result of save.
        return SingletonEntityOutputValues.of(recovery);
    }

    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        String id;
        String newPassword;
    }
}
