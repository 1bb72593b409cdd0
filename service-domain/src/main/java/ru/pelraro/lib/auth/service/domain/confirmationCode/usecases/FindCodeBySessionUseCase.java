/*
 * Looks up the confirmation code tied to an auth session id and wraps the repository's Optional in
 * a single output.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleInput;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.Optional;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;

@AllArgsConstructor
public class FindCodeBySessionUseCase extends UseCase<SingleInput<String>, SingleOutput<Optional<ConfirmationCodeEntity>>> {
    private final ConfirmationCodeRepository repository;

    @Override
    public SingleOutput<Optional<ConfirmationCodeEntity>> execute(SingleInput<String> authId) {
        // The id string goes to findCodeBySession unchanged, and the Optional is passed through as
        // is, so callers must handle an empty result themselves.
        return SingleOutput.of(repository.findCodeBySession(authId.getValue()));
    }
}
