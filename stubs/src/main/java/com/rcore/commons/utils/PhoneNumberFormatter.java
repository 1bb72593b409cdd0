// Stand-in for the outside library com.rcore.commons.utils: only the members this project calls.
package com.rcore.commons.utils;

import lombok.Value;

/**
 * Parses a phone number (numbers without "+" read in the given country) into its parts.
 */
public interface PhoneNumberFormatter {

    FormattedPhoneNumber formatPhone(String phone, String isoTwoLetterCountryCode) throws PhoneNumberFormattingException;

    /**
     * A parsed phone number: national number, country calling code and national-format text.
     */
    @Value(staticConstructor = "of")
    class FormattedPhoneNumber {
        Long nationalNumber;
        Integer countryCode;
        String nationalFormat;

        /**
         * Digits of the international number: country calling code followed by the national number.
         */
        public String getFullNumber() {
            return String.valueOf(countryCode) + nationalNumber;
        }
    }

    /**
     * The phone number could not be parsed.
     */
    class PhoneNumberFormattingException extends RuntimeException {
        public PhoneNumberFormattingException() {
            super("Phone number cannot be formatted");
        }
    }
}
