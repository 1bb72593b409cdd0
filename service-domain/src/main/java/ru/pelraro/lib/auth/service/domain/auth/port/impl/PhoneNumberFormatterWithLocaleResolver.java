/*
 * Parses a raw phone number with libphonenumber and returns it split into national number, country
 * calling code and nationally formatted text. The region used for parsing comes from the injected
 * CountryCodeResolver, which maps the caller's country code first. Parse failures are logged and
 * rethrown as PhoneNumberFormattingException, so callers get an unchecked domain exception instead
 * of the checked NumberParseException. The PhoneNumberUtil singleton is shared by every call.
 */
package ru.pelraro.lib.auth.service.domain.auth.port.impl;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.rcore.commons.utils.PhoneNumberFormatter;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;

@RequiredArgsConstructor
@Slf4j
public class PhoneNumberFormatterWithLocaleResolver
    implements PhoneNumberFormatter {

  private final CountryCodeResolver countryCodeResolver;

  private final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

  @Override
  public FormattedPhoneNumber formatPhone(
      String phone,
      String countryCode
  ) {
    // The resolved value is upper-cased because libphonenumber expects upper-case region codes
    // such as "US"; it must not be null here.
    String locale = countryCodeResolver.resolve(countryCode);
    try {
      final Phonenumber.PhoneNumber phoneNumber =
          phoneNumberUtil.parse(
              phone,
              locale.toUpperCase()
          );
      // For example "+1 650-253-0000" yields national number 6502530000, country code 1 and the
      // NATIONAL text "(650) 253-0000".
      return FormattedPhoneNumber.of(
          phoneNumber.getNationalNumber(),
          phoneNumber.getCountryCode(),
          phoneNumberUtil.format(
              phoneNumber,
              PhoneNumberUtil.PhoneNumberFormat.NATIONAL
          )
      );
    } catch (NumberParseException e) {
      log.error("NumberParseException was thrown: " + e.toString());
      throw new PhoneNumberFormattingException();
    }
  }
}
