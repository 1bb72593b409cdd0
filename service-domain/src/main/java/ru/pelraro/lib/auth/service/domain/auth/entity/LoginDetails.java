package ru.pelraro.lib.auth.service.domain.auth.entity;

import com.rcore.commons.utils.StringUtils;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;

/**
 * Логин, по которому идёт авторизация: email, username или телефон. Обычно заполнено одно поле,
 * соответствующее типу логина.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class LoginDetails {
    private String email;
    private String username;

    @Valid
    private PhoneNumber phoneNumber;

    public static LoginDetails email(String email) {
        return LoginDetails.builder().email(email).build();
    }

    public static LoginDetails username(String username) {
        return LoginDetails.builder().username(username).build();
    }

    public static LoginDetails phone(String phoneNumber, String isoTwoLetterCountryCode) {
        return LoginDetails.builder().phoneNumber(new PhoneNumber(phoneNumber, isoTwoLetterCountryCode)).build();
    }

    /**
     * True only when a phone number with a non-blank value is given.
     */
    public boolean phoneNumberIsPresent() {
        return phoneNumber != null && StringUtils.hasText(phoneNumber.getValue());
    }
}
