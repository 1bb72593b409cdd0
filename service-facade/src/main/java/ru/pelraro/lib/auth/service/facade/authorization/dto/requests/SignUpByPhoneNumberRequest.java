/*
 * Carries the phone number and optional two-letter country code of a sign-up-by-phone request,
 * extending BasicAuthorizationRequest and built through Lombok @SuperBuilder together with the
 * superclass fields. Both values are plain strings stored as given. Equality, hashing and toString
 * use just these two, with null equal only to null.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.experimental.SuperBuilder;

/**
 * Авторизация через подтверждение номера телефона.
 */
@SuperBuilder
@Schema(title = "Авторизация с подтверждением через номер телефона")
public class SignUpByPhoneNumberRequest extends BasicAuthorizationRequest {
    @Schema(title = "Номер телефона")
    private String phoneNumber;

    /**
     * May be null; nothing in this class checks its length, case or format.
     */
    @Schema(title = "Двухбуквенный код страны для валидации корректности переданного номера. Если не передано, то будет произведена валидация согласно установленному в сервисе значению по умолчанию")
    private String isoTwoLetterCountryCode;

    /**
     * Takes the number before the country code; both are stored unchanged, with no trimming or
     * checks.
     */
    public SignUpByPhoneNumberRequest(String phoneNumber, String isoTwoLetterCountryCode) {
        this.phoneNumber = phoneNumber;
        this.isoTwoLetterCountryCode = isoTwoLetterCountryCode;
    }

    public SignUpByPhoneNumberRequest() {
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getIsoTwoLetterCountryCode() {
        return this.isoTwoLetterCountryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setIsoTwoLetterCountryCode(String isoTwoLetterCountryCode) {
        this.isoTwoLetterCountryCode = isoTwoLetterCountryCode;
    }

    /**
     * Matches phoneNumber, then isoTwoLetterCountryCode, after the symmetric canEqual test;
     * superclass fields are not compared, since super.equals is never called.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SignUpByPhoneNumberRequest)) return false;
        final SignUpByPhoneNumberRequest other = (SignUpByPhoneNumberRequest) o;
        if (!other.canEqual(this)) return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        final Object this$isoTwoLetterCountryCode = this.getIsoTwoLetterCountryCode();
        final Object other$isoTwoLetterCountryCode = other.getIsoTwoLetterCountryCode();
        if (this$isoTwoLetterCountryCode == null ? other$isoTwoLetterCountryCode != null : !this$isoTwoLetterCountryCode.equals(other$isoTwoLetterCountryCode))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SignUpByPhoneNumberRequest;
    }

    /**
     * Folds the two fields in order with multiplier 59 and 43 for null: both null gives
     * (1*59+43)*59+43 = 102*59+43 = 6061; because of the ordering, swapping the two values between
     * fields usually changes the hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $isoTwoLetterCountryCode = this.getIsoTwoLetterCountryCode();
        result = result * PRIME + ($isoTwoLetterCountryCode == null ? 43 : $isoTwoLetterCountryCode.hashCode());
        return result;
    }

    /**
     * Prints both fields as they are, with a null shown as the text null.
     */
    public String toString() {
        return "SignUpByPhoneNumberRequest(phoneNumber=" + this.getPhoneNumber() + ", " +
                "isoTwoLetterCountryCode=" + this.getIsoTwoLetterCountryCode() + ")";
    }
}
