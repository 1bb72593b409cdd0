package ru.pelraro.lib.auth.service.facade.preference.dto.requests;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.AttemptLimitsByLoginType;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionTypeAttemptLimits;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeDayAttemptLimit;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageBodies;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.ConfirmationCodeMessageWebhookProviders;
import ru.pelraro.lib.auth.service.facade.preference.dto.responses.DefaultConfirmationCodeMessageBodies;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UpdateServicePreferenceRequest {
    /**
     * Код роли по-умолчанию
     */
    private String defaultRoleCode;
    /**
     * Двузначный код страны по-умолчанию
     */
    private String defaultIsoTwoLetterCountryCode;

    /**
     * Персональный к-код авторизации по-умолчанию
     */
    private String defaultPersonalConfirmationCode;
    /**
     * Общий к-код авторизации
     */
    private String generalConfirmationCode;
    /**
     * Тип к-кода по-умолчанию
     */
    private ConfirmationCodeResponse.Type defaultConfirmationCodeType;
    /**
     * Лимиты попыток направления к-кода в рамках суток
     */
    private ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimits;
    /**
     * Лимиты авторизации с одного deviceId в рамках суток
     */
    private AuthSessionTypeAttemptLimits deviceIdDayAttemptLimits;
    /**
     * Лимиты авторизации с одного ipV4 в рамках часа
     */
    private AuthSessionTypeAttemptLimits ipV4HourAttemptLimits;
    /**
     * Настройки TTL сессий авторизации с подтверждением
     */
    private AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs;
    /**
     * Шаблоны тел сообщений с кодом
     */
    private ConfirmationCodeMessageBodies confirmationCodeMessageBodies;
    /**
     * Лимиты попыток подтверждения входа в сессии авторизации по типу логина
     */
    private AttemptLimitsByLoginType authSessionLoginConfirmAttemptsLimits;
    /**
     * Провайдеры web-хуков для отправки сообщений с к-кодом по-умолчанию
     */
    private ConfirmationCodeMessageWebhookProviders defaultConfirmationCodeMessageWebhookProviders;
    /**
     * Шаблоны тел сообщений с кодом по-умолчанию
     */
    private DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies;
    /**
     * Лимиты попыток проверки пароля в рамках часа
     */
    private AttemptLimitsByLoginType passwordValidationHourAttemptLimits;
}
