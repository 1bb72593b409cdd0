/*
 * Carries the email and registration flag of a sign-up-by-email request on top of the fields of
 * BasicAuthorizationRequest. Swagger @Schema titles describe the fields for the API docs, and
 * Lombok @SuperBuilder gives a builder that also reaches the superclass's builder. Equality,
 * hashing and the text form use only these two fields, and a null in either field counts as equal
 * to another null.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.experimental.SuperBuilder;

/**
 * Авторизация через подтверждение email.<br>
 * Если пользователя с такими данными не существует и параметр
 * isRegistrationAllowed будет иметь значение true, то пользователь будет создан по переданным данным.
 */
@SuperBuilder
@Schema(title = "Авторизация с подтверждением через email")
public class SignUpByEmailRequest extends BasicAuthorizationRequest {
    @Schema(title = "Email")
    private String email;

    /**
     * Held as a nullable Boolean: the false initializer only applies through the no-argument
     * constructor, while the two-argument constructor and the setter store whatever they are
     * given, null included.
     */
    @Schema(title = "Допустимо ли создать credentials по переданным данным, если ранее они не были созданы." +
            " Если значение не передано, то по умолчанию регистрация запрещена")
    private Boolean isRegistrationAllowed = false;

    public SignUpByEmailRequest(String email, Boolean isRegistrationAllowed) {
        this.email = email;
        this.isRegistrationAllowed = isRegistrationAllowed;
    }

    public SignUpByEmailRequest() {
    }

    public String getEmail() {
        return this.email;
    }

    public Boolean getIsRegistrationAllowed() {
        return this.isRegistrationAllowed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsRegistrationAllowed(Boolean isRegistrationAllowed) {
        this.isRegistrationAllowed = isRegistrationAllowed;
    }

    /**
     * Compares the flag first, then the email, with null matching only null; super.equals is never
     * called, so superclass state does not take part in the result.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SignUpByEmailRequest)) return false;
        final SignUpByEmailRequest other = (SignUpByEmailRequest) o;
        if (!other.canEqual(this)) return false;
        final Object this$isRegistrationAllowed = this.getIsRegistrationAllowed();
        final Object other$isRegistrationAllowed = other.getIsRegistrationAllowed();
        if (this$isRegistrationAllowed == null ? other$isRegistrationAllowed != null : !this$isRegistrationAllowed.equals(other$isRegistrationAllowed))
            return false;
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
        return true;
    }

    /**
     * Called on the other object so that a subclass overriding it can refuse equality with a plain
     * instance, which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof SignUpByEmailRequest;
    }

    /**
     * Starts from 1 and for each field multiplies by 59 and adds the field's hash, or 43 for null;
     * with the flag false (Boolean hash 1237) and a null email this gives 1*59+1237 = 1296, then
     * 1296*59+43 = 76507.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $isRegistrationAllowed = this.getIsRegistrationAllowed();
        result = result * PRIME + ($isRegistrationAllowed == null ? 43 : $isRegistrationAllowed.hashCode());
        final Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        return result;
    }

    public String toString() {
        return "SignUpByEmailRequest(email=" + this.getEmail() + ", isRegistrationAllowed=" + this.getIsRegistrationAllowed() + ")";
    }
}
