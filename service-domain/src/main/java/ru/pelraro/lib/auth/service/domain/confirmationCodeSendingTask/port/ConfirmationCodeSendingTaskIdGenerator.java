package ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port;

import com.rcore.domain.commons.port.BaseIdGenerator;

/**
 * Генератор идентификаторов задач отправки кода подтверждения
 */
public interface ConfirmationCodeSendingTaskIdGenerator<T> extends BaseIdGenerator<T> {
}
