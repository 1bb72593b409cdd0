/*
 * Holds a phone number reduced to digits, a two-letter country code checked by a validation
 * annotation, and a confirmation flag. Lombok's @Data supplies accessors, equals and hashCode,
 * while the explicit setValue and both constructors strip every non-digit character.
 */
package ru.pelraro.lib.auth.service.domain.credential.entity;

import lombok.Data;
import lombok.NoArgsConstructor;
import ru.pelraro.lib.auth.service.domain.auth.validation.ValidateIsoTwoLetterCountryCode;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.IsoTwoLetterCountryCodeIsIncorrectPayload;

@Data
@NoArgsConstructor
public class PhoneNumber {

    private String value;

    /**
     * The annotation is only checked when a Bean Validation validator is run on the object.
     * Neither constructor checks it.
     */
    @ValidateIsoTwoLetterCountryCode(payload = IsoTwoLetterCountryCodeIsIncorrectPayload.class)
    private String isoTwoLetterCountryCode;

    private boolean isConfirmed;

    public PhoneNumber(String value, String isoTwoLetterCountryCode, boolean isConfirmed) {
        // A null input leaves value null. Otherwise "+7 (912) 345-67-89" becomes "79123456789".
        if (value != null) {
            this.value = value.replaceAll("[^0-9]", "");
        }

        this.isoTwoLetterCountryCode = isoTwoLetterCountryCode;
        this.isConfirmed = isConfirmed;
    }

    /**
     * isConfirmed keeps its default of false here.
     */
    public PhoneNumber(String value, String isoTwoLetterCountryCode) {
        if (value != null) {
            this.value = value.replaceAll("[^0-9]", "");
        }

        this.isoTwoLetterCountryCode = isoTwoLetterCountryCode;
    }

    /**
     * Replaces the Lombok setter. A null argument leaves the current value in place instead of
     * clearing it.
     */
    public void setValue(String value) {
        if (value != null) {
            this.value = value.replaceAll("[^0-9]", "");
        }
    }


}
