/*
 * Checks whether a phone number is valid for the region that CountryCodeResolver maps the given
 * country code to, using libphonenumber. The number is parsed against the upper-cased region and
 * then checked with isValidNumber. A parse failure is logged and reported as false instead of
 * being thrown. This differs from the formatter class, which throws on the same failure.
 */
package ru.pelraro.lib.auth.service.domain.auth.port.impl;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rcore.commons.utils.PhoneNumberValidator;

import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;

@Slf4j
public class PhoneNumberValidatorWithLocaleResolver implements PhoneNumberValidator {
  private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
  private final CountryCodeResolver countryCodeResolver;

  @Override
  public boolean phoneIsValid(String phone, String countryCode) {
    final String locale = countryCodeResolver.resolve(countryCode);
    // Starts as false so that the catch path reports an unparseable number as invalid.
    boolean result = false;
    try {
      final Phonenumber.PhoneNumber phoneNumber =
          phoneNumberUtil.parse(
              phone,
              locale.toUpperCase()
          );
      // isValidNumber checks the parsed number's length and prefix against libphonenumber's
      // metadata for its region.
      result = phoneNumberUtil.isValidNumber(phoneNumber);
    } catch (NumberParseException e) {
      log.error("NumberParseException was thrown: " + e.toString());
    }
    return result;
  }

  public PhoneNumberValidatorWithLocaleResolver(CountryCodeResolver countryCodeResolver) {
    this.countryCodeResolver = countryCodeResolver;
  }
}
