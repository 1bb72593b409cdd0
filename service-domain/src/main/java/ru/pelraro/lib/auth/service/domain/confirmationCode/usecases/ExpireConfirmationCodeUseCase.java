/*
 * Expires a given confirmation code and persists the change.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;

@AllArgsConstructor
public class ExpireConfirmationCodeUseCase extends UseCase<SingleInput<ConfirmationCodeEntity>, VoidOutputValues> {
    private final ConfirmationCodeRepository repository;

    @Override
    public VoidOutputValues execute(SingleInput<ConfirmationCodeEntity> input) {
        // expire() mutates the passed entity in place and must run before save; otherwise the
        // repository would write the code unchanged.
        input.getValue().expire();

        repository.save(input.getValue());

        return new VoidOutputValues();
    }

}
