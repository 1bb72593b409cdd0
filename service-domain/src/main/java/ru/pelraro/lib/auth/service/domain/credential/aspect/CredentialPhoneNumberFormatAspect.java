/*
 * Checks and normalizes phone numbers before credential use cases run. The check runs before any
 * method in the credential use-case package whose single argument is a BasicCredentialInputValues.
 * If the phone number is present and non-blank, it is validated against its two-letter country
 * code and then rewritten in place to the formatter's full number. An invalid number or a
 * formatting failure stops the call with PhoneNumberIsIncorrectException.
 */
package ru.pelraro.lib.auth.service.domain.credential.aspect;

import com.rcore.commons.utils.PhoneNumberFormatter;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.commons.utils.StringUtils;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.credential.usecases.inputValues.BasicCredentialInputValues;

@Aspect
@RequiredArgsConstructor
public class CredentialPhoneNumberFormatAspect {
    private final PhoneNumberFormatter phoneNumberFormatter;
    private final PhoneNumberValidator phoneNumberValidator;

    /**
     * args(input) binds the argument and also narrows the match to methods that take exactly one
     * argument of this type.
     */
    @Before(value = "execution(* ru.pelraro.lib.auth.service.domain.credential.usecases.*.*(..)) && args(input)")
    public void validateLoginDetails(BasicCredentialInputValues input) {
        // A null phone number, or one whose value has no text, skips all checks and leaves the
        // input unchanged.
        if(input.getPhoneNumber() != null && StringUtils.hasText(input.getPhoneNumber().getValue())) {
            val phone = input.getPhoneNumber();
            try {
                val phoneIsValid = phoneNumberValidator.phoneIsValid(phone.getValue(), phone.getIsoTwoLetterCountryCode());
                if (!phoneIsValid) {
                    throw new PhoneNumberIsIncorrectException(phone.getValue());
                }

                val formatted = phoneNumberFormatter.formatPhone(phone.getValue(), phone.getIsoTwoLetterCountryCode());
                // The input object itself is changed, so the use case receives the formatted
                // number instead of what the caller sent.
                input.getPhoneNumber().setValue(formatted.getFullNumber().toString());
            } catch (PhoneNumberFormatter.PhoneNumberFormattingException e) {
                throw new PhoneNumberIsIncorrectException(input.getPhoneNumber() != null ? input.getPhoneNumber().getValue() : "");
            }
        }
    }
}
