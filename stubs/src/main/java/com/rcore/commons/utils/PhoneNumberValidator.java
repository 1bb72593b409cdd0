// Stand-in for the outside library com.rcore.commons.utils: only the members this project calls.
package com.rcore.commons.utils;

/**
 * Tells whether a phone number is valid, reading numbers without "+" in the given country.
 */
public interface PhoneNumberValidator {
    boolean phoneIsValid(String phone, String isoTwoLetterCountryCode);
}
