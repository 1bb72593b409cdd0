/*
 * Creates and stores a sending task for one confirmation code. The task gets a fresh id and the
 * code. Its attempts limit and webhook URL come from the service preferences: the webhook provider
 * configured for the code's destination type is looked up, and its values are copied onto the task
 * before it is saved. The saved task instance is returned, wrapped in a single output.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Value;
import lombok.val;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskIdGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.preference.entity.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@RequiredArgsConstructor
public class CreateTaskUseCase extends UseCase<CreateTaskUseCase.InputValues, SingleOutput<ConfirmationCodeSendingTaskEntity>> {
    private final ConfirmationCodeSendingTaskRepository repository;
    private final ConfirmationCodeSendingTaskIdGenerator<?> idGenerator;
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public SingleOutput<ConfirmationCodeSendingTaskEntity> execute(InputValues inputValues) {
        val task = new ConfirmationCodeSendingTaskEntity();

        task.setId(idGenerator.generate());
        task.setConfirmationCode(inputValues.getConfirmationCode());

        // Preferences are read anew on each call, so a change to the provider settings applies
        // only to tasks created afterwards. Tasks already stored keep the values copied when they
        // were created.
        ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();
        // The lookup yields an optional provider, which is why both fields below are filled
        // through map and orElse.
        val provider = settings.getWebhookProviderByType(inputValues.getConfirmationCode().getConfirmationCodeDestinationType());
        // With no provider for this destination type, or none with an attempts limit, the limit is
        // 0, so the first failed sending ends the task in ERROR; the webhook URL stays null.
        task.setSendAttemptsLimit(provider.map(ConfirmationCodeMessageWebhookProviders.Provider::getAttemptsLimit).orElse(0L));
        task.setWebhookProviderUrl(provider.map(ConfirmationCodeMessageWebhookProviders.Provider::getUrl).orElse(null));

        // The task is saved before it is returned, so the caller gets the same instance that was
        // passed to the repository.
        repository.save(task);

        return SingleOutput.of(task);
    }

    @Value
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InputValues implements UseCase.InputValues {
        ConfirmationCodeEntity confirmationCode;

        public static CreateTaskUseCase.InputValues of(ConfirmationCodeEntity confirmationCode) {
            return new InputValues(confirmationCode);
        }
    }
}
