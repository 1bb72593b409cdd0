/*
 * Builds the confirmation-code sending-task use cases once and hands out those same instances
 * through its getters. Every use case shares the one repository passed in. Only task creation also
 * uses the id generator, and only creation and error transfer also read the service preferences.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.config;

import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskIdGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.CreateTaskUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.FindPendingTasksUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToInProgressUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToSuccessUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class ConfirmationCodeSendingTaskConfig {

  private final CreateTaskUseCase createTask;
  private final FindPendingTasksUseCase findPendingTasks;
  private final TransferTaskToSuccessUseCase transferTaskToSuccess;
  private final TransferTaskToInProgressUseCase transferTaskToInProgress;
  private final TransferTaskToErrorUseCase transferTaskToError;

  /**
   * All three dependencies must be ready before construction, because every use case is built
   * eagerly here; the wildcard on the generator lets a generator of any id type be supplied.
   */
  public ConfirmationCodeSendingTaskConfig(ConfirmationCodeSendingTaskRepository confirmationCodeSendingTaskRepository, ConfirmationCodeSendingTaskIdGenerator<?> confirmationCodeSendingTaskIdGenerator, GetServicePreferenceUseCase getSettings) {
    createTask = new CreateTaskUseCase(confirmationCodeSendingTaskRepository, confirmationCodeSendingTaskIdGenerator, getSettings);
    findPendingTasks = new FindPendingTasksUseCase(confirmationCodeSendingTaskRepository);
    transferTaskToSuccess = new TransferTaskToSuccessUseCase(confirmationCodeSendingTaskRepository);
    transferTaskToInProgress = new TransferTaskToInProgressUseCase(confirmationCodeSendingTaskRepository);
    // Unlike the success and in-progress transfers, error transfer also gets the preference lookup
    // besides the repository.
    transferTaskToError = new TransferTaskToErrorUseCase(confirmationCodeSendingTaskRepository, getSettings);
  }

  /**
   * Returns the instance built in the constructor on every call, so all callers share one use case
   * rather than getting a new one per request.
   */
  public CreateTaskUseCase createTask() {
    return createTask;
  }

  public FindPendingTasksUseCase findPendingTasks() {
    return findPendingTasks;
  }

  public TransferTaskToSuccessUseCase transferTaskToSuccess() {
    return transferTaskToSuccess;
  }

  public TransferTaskToInProgressUseCase transferTaskToInProgress() {
    return transferTaskToInProgress;
  }

  public TransferTaskToErrorUseCase transferTaskToError() {
    return transferTaskToError;
  }
}
