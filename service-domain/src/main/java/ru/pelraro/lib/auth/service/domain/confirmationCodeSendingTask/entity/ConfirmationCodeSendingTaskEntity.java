package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

/**
 * Таска на отправку кода подтверждения
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfirmationCodeSendingTaskEntity extends BaseDeleteEntity<String> {
    private ConfirmationCodeEntity confirmationCode;

    /**
     * Статус задачи
     */
    private Status status = Status.PENDING;
    /**
     * Время успешной отправки сообщения
     */
    private Instant sendingTime;

    /**
     * Лимит количества попыток отправки данного сообщения
     */
    private Long sendAttemptsLimit = 0L;
    private Long sendAttempts = 0L;

    /**
     * Массив с ошибками
     */
    private List<String> errors = new ArrayList<>();

    /**
     * URL вебхука провайдера отправки
     */
    private String webhookProviderUrl;

    /**
     * Дата и время следующей попытки отправки сообщения
     */
    private Instant nextSendAttemptAt = Instant.now();


    /**
     * Attempts are counted when sending starts, not when it fails, so limitReached already
     * includes the attempt in progress.
     */
    public void inProgress() {
        this.status = Status.IN_PROGRESS;
        this.sendAttempts++;
    }

    public void success() {
        this.status = Status.SUCCESS;
        this.sendingTime = Instant.now();
    }

    /**
     * A failed task returns to PENDING for another try unless the limit is reached. For example,
     * with a limit of 3 the first two failures requeue it, and the third gives ERROR.
     */
    public void error(String error) {
        errors.add(error);
        if (limitReached())
            this.status = Status.ERROR;
        else
            this.status = Status.PENDING;
    }

    /**
     * Количество попыток отправки дошло до лимита
     */
    public boolean limitReached() {
        // With the default limit of 0 this is always true, so the first failure ends in ERROR.
        return sendAttempts >= sendAttemptsLimit;
    }

    public enum Status {
        /**
         * Задача ожидается к выполнению
         */
        PENDING,
        /**
         * Выполнение задачи в данный момент идёт
         */
        IN_PROGRESS,
        /**
         * Задача выполнена успешно
         */
        SUCCESS,
        /**
         * Выполнение задачи не увенчалось успехом
         */
        ERROR,
    }
}
