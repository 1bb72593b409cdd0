/*
 * Use case that CreateConfirmationCodeUseCase runs before making a new code. It loads the service
 * preferences and asks them for the limit matching the code type and login type, then drops that
 * value and returns an empty output. Callers see no effect beyond any exception the preference
 * lookup itself raises.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidInputValues;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import lombok.val;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@AllArgsConstructor
public class CheckConfirmationCodeLimitsUseCase extends UseCase<CheckConfirmationCodeLimitsUseCase.InputValues,
        VoidOutputValues> {
    private final ConfirmationCodeRepository confirmationCodeRepository;
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public VoidOutputValues execute(InputValues inputValues) {
        val settings = getSettings.execute(new VoidInputValues()).getValue();
        // The limit is looked up but not enforced
        settings.getConfirmationCodeLimit(inputValues.getConfirmationCodeType(), inputValues.getLoginType());

        return new VoidOutputValues();
    }

    /**
     * Immutable input built through the static of(type, loginType) factory. Both values go
     * straight to the preference limit lookup.
     */
    @lombok.Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        ConfirmationCodeEntity.Type confirmationCodeType;
        AuthSessionEntity.LoginType loginType;
    }
}
