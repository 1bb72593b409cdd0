package ru.pelraro.lib.auth.service.domain.credential.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Email учетной записи и признак его подтверждения.
 */
@Data
@NoArgsConstructor
public class Email {

    private String value;

    private boolean isConfirmed;

    /**
     * The value is kept in lower case, the form in which emails are searched. A null flag counts
     * as not confirmed.
     */
    public Email(String value, Boolean isConfirmed) {
        this.value = value != null ? value.toLowerCase() : null;
        this.isConfirmed = Boolean.TRUE.equals(isConfirmed);
    }
}
