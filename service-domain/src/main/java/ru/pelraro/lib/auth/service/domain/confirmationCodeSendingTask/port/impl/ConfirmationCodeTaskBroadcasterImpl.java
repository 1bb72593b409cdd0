/*
 * Sends pending confirmation codes. Each call fetches up to 100 pending tasks and handles them in
 * parallel on a two-thread pool that exists only for that call. Every task is first marked in
 * progress. Its code then goes to the email sender or the SMS sender, depending on its destination
 * type. If the sending and the success step both pass, the task is marked as succeeded; if either
 * throws, it is marked as failed with the exception text.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.impl;

import java.util.concurrent.ForkJoinPool;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeTaskBroadcaster;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.FindPendingTasksUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToInProgressUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToSuccessUseCase;

@RequiredArgsConstructor
@Slf4j
public class ConfirmationCodeTaskBroadcasterImpl implements ConfirmationCodeTaskBroadcaster {
    /**
     * Upper bound on how many pending tasks one broadcast call takes from the repository.
     */
    private final static Long limit = 100L;

    private final FindPendingTasksUseCase findPendingTasks;
    private final TransferTaskToInProgressUseCase transferTaskToInProgress;
    private final TransferTaskToSuccessUseCase transferTaskToSuccess;
    private final TransferTaskToErrorUseCase transferTaskToError;

    /**
     * Both senders share one interface. A task whose destination type is EMAIL goes to the second
     * sender; any other type goes to this one.
     */
    private final ConfirmationCodeSender smsCodeSender;
    private final ConfirmationCodeSender emailCodeSender;

    @Override
    public void broadcast() {
        log.debug("Start confirmation codes broadcasting");

        // Running the parallel stream inside a task submitted to this pool splits the sending
        // across this pool's workers rather than the common pool.
        final ForkJoinPool customThreadPool = new ForkJoinPool(2);
        try {
            // get waits for the sending to finish, so a failure of the lookup or of a transition
            // reaches the catch below and is logged.
            customThreadPool.submit(() ->
                findPendingTasks.execute(FindPendingTasksUseCase.InputValues.of(limit)).getValue()
                    .parallelStream().forEach(t -> {
                        // This transition sits outside the inner try. If it throws, the task is
                        // neither sent nor marked as failed, and the exception propagates out of
                        // the stream.
                        transferTaskToInProgress.execute(TransferTaskToInProgressUseCase.InputValues.of(t));

                        try {
                            // A null destination type makes equals throw, and the catch below then
                            // marks the task as failed.
                            if(t.getConfirmationCode().getConfirmationCodeDestinationType().equals(ConfirmationCodeDestinationType.EMAIL))
                                emailCodeSender.send(t.getConfirmationCode());
                            else
                                smsCodeSender.send(t.getConfirmationCode());

                            // This step is inside the try, so a throw here marks the task as
                            // failed even though its code was already sent.
                            transferTaskToSuccess.execute(TransferTaskToSuccessUseCase.InputValues.of(t));
                        } catch (Exception e1) {
                            // The stored failure reason is the exception's toString: its class
                            // name, followed by its message when there is one.
                            transferTaskToError.execute(TransferTaskToErrorUseCase.InputValues.of(t, e1.toString()));

                            log.error("Sending code error: ", e1);
                        }
                    }
                )
            ).get();
        } catch (Exception e) {
            log.error("Error broadcast codes: ", e);
        } finally {
            // Each call builds its own pool, so it is shut down here whether the sending succeeded
            // or not.
            customThreadPool.shutdown();
        }
    }
}
