/*
 * An AspectJ aspect that runs before each method of any class in the auth use cases package whose
 * single argument is a BasicAuthInputValues. When the login details carry a phone number, it
 * checks the number against its two-letter country code and then overwrites the stored value with
 * the formatted full number. The intercepted use case therefore only ever sees a normalised
 * number. A number that fails validation or formatting ends the call with
 * PhoneNumberIsIncorrectException before the use case body runs.
 */
package ru.pelraro.lib.auth.service.domain.auth.aspect;

import com.rcore.commons.utils.PhoneNumberFormatter;
import com.rcore.commons.utils.PhoneNumberValidator;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues.BasicAuthInputValues;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;

@Aspect
public class PhoneNumberFormatAspect {
    private final PhoneNumberFormatter phoneNumberFormatter;
    private final PhoneNumberValidator phoneNumberValidator;

    /**
     * The args(input) binding only matches calls with exactly one argument that can be assigned to
     * BasicAuthInputValues, so methods with other signatures in the package are not intercepted.
     */
    @Before("execution(* ru.pelraro.lib.auth.service.domain.auth.usecases.*.*(..)) && args(input)")
    public void validateLoginDetails(BasicAuthInputValues input) {
        // Inputs that log in by email or username pass through untouched.
        if (!input.getLoginDetails().phoneNumberIsPresent()) return;
        PhoneNumber phone = input.getLoginDetails().getPhoneNumber();
        try {
            boolean isValid = phoneNumberValidator.phoneIsValid(phone.getValue(), phone.getIsoTwoLetterCountryCode());
            if (!isValid) throw new PhoneNumberIsIncorrectException();

            PhoneNumberFormatter.FormattedPhoneNumber formatted = phoneNumberFormatter.formatPhone(phone.getValue(), phone.getIsoTwoLetterCountryCode());
            // This writes into the input object itself, so the use case reads the formatted full
            // number rather than the raw text the client sent.
            input.getLoginDetails().getPhoneNumber().setValue(formatted.getFullNumber().toString());
        } catch (PhoneNumberFormatter.PhoneNumberFormattingException e) {
            // A formatting failure is turned into the same exception as a failed validation, so
            // callers handle a single error type for bad phone numbers.
            throw new PhoneNumberIsIncorrectException();
        }
    }

    public PhoneNumberFormatAspect(PhoneNumberFormatter phoneNumberFormatter, PhoneNumberValidator phoneNumberValidator) {
        this.phoneNumberFormatter = phoneNumberFormatter;
        this.phoneNumberValidator = phoneNumberValidator;
    }
}
