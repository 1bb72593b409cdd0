package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * One-step login by phone number and password; without a country code the service default is used.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class PhoneNumberAuthorizationRequest extends BasicAuthorizationRequest {
    private String phoneNumber;
    private String isoTwoLetterCountryCode;
    private String password;
}
