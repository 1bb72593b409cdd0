/*
 * Carries what a client sends to finish sign-up by phone number: the number, an optional
 * two-letter country code for checking it, the confirmation code and the device identifier, all as
 * strings. Lombok generates the accessors, equality, the builder and both constructors, so
 * instances can be built in code or filled field by field.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Because of the no-argument constructor, every field starts as null unless the builder or a
 * setter supplies it.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@Schema(title = "Подтверждение авторизации через номер телефона")
public class SignUpConfirmationByPhoneNumberRequest {
    @Schema(title = "Номер телефона")
    private String phoneNumber;

    @Schema(title = "Двухбуквенный код страны для валидации корректности переданного номера. Если не передано, то будет произведена валидация согласно установленному в сервисе значению по умолчанию")
    private String isoTwoLetterCountryCode;

    @Schema(title = "Код подтверждения для доступа к аккаунту, полученный через sms/email, либо персональный/общий фиксированные коды")
    private String confirmationCode;

    @Schema(title = "Идентификатор устройства пользователя нуждающегося в регистрации/аутентификации. Необходимо для применения ограничений по идентификатору устройства и поиска сессии авторизации")
    private String deviceId;
}
