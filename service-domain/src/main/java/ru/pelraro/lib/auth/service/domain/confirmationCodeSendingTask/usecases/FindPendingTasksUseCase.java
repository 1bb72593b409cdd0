/*
 * Returns pending sending tasks, at most the given number, by handing the limit to the repository
 * and wrapping the list it returns. Which tasks count as pending, and their order, are decided by
 * the repository's findPending.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;

import java.util.List;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Value;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;

@RequiredArgsConstructor
public class FindPendingTasksUseCase extends UseCase<FindPendingTasksUseCase.InputValues, SingleOutput<List<ConfirmationCodeSendingTaskEntity>>> {
    private final ConfirmationCodeSendingTaskRepository repository;

    @Override
    public SingleOutput<List<ConfirmationCodeSendingTaskEntity>> execute(InputValues inputValues) {
        // The limit is passed through unchecked, so a null or zero value reaches the repository as
        // it is.
        return SingleOutput.of(repository.findPending(inputValues.getLimit()));
    }

    /**
     * Built only through of, because the constructor is private.
     */
    @Value
    @RequiredArgsConstructor(access = AccessLevel.PRIVATE)
    public static class InputValues implements UseCase.InputValues {
        Long limit;

        public static FindPendingTasksUseCase.InputValues of(Long limit) {
            return new FindPendingTasksUseCase.InputValues(limit);
        }
    }
}
