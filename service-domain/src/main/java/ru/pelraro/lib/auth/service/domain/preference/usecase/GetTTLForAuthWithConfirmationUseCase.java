/*
 * Returns the session time-to-live for authentication with a confirmation code, chosen by the
 * code's type. Each execute fetches the preference entity through the injected use case and wraps
 * its per-type TTL in a SingleOutput.
 */
package ru.pelraro.lib.auth.service.domain.preference.usecase;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.Value;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;

public class GetTTLForAuthWithConfirmationUseCase
        extends UseCase<
        GetTTLForAuthWithConfirmationUseCase.InputValues,
        SingleOutput<Long>
        > {
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingleOutput<Long> execute(InputValues inputValues) {
        // The preference use case takes no input, so an empty VoidInputValues is passed, and this
        // class reads the settings again on every call instead of caching them.
        ServicePreferenceEntity settings =
                getSettings.execute(new VoidInputValues()).getValue();

        // The TTL depends on the confirmation code type; preferences are created with defaults on
        // the first call.
        return SingleOutput.of(settings.getTTLForAuthSessionWithConfirmation(inputValues.getConfirmationCodeType()));
    }

    public GetTTLForAuthWithConfirmationUseCase(GetServicePreferenceUseCase getSettings) {
        this.getSettings = getSettings;
    }

    /**
     * Immutable input, built as InputValues.of(type).
     */
    @Value(staticConstructor = "of")
    public static class InputValues implements UseCase.InputValues {
        /**
         * Selects which TTL the preference entity returns.
         */
        ConfirmationCodeEntity.Type confirmationCodeType;
    }
}
