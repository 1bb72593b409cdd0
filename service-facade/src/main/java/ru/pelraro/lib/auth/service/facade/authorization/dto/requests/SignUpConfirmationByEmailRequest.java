/*
 * Holds the data that confirms an email sign-up: the email, the confirmation code the user
 * entered, and the device id. Unlike the two sign-up requests, it does not extend
 * BasicAuthorizationRequest, and it uses plain Lombok @Builder instead of @SuperBuilder. All three
 * fields are nullable strings kept as given, and each of them takes part in equals, hashCode and
 * toString.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Builder;

/**
 * With an explicit three-argument constructor present, Lombok's builder calls it with the fields
 * in declaration order, so the constructor's parameter order must stay email, confirmationCode,
 * deviceId.
 */
@Builder
@Schema(title = "Подтверждение авторизации через email")
public class SignUpConfirmationByEmailRequest {
    @Schema(title = "Email")
    private String email;

    @Schema(title = "Код подтверждения для доступа к аккаунту, полученный через sms/email, либо персональный/общий фиксированные коды")
    private String confirmationCode;

    @Schema(title = "Идентификатор устройства пользователя нуждающегося в регистрации/аутентификации." +
            " Необходимо для применения ограничений по идентификатору устройства и поиска сессии авторизации")
    private String deviceId;

    public SignUpConfirmationByEmailRequest(String email, String confirmationCode, String deviceId) {
        this.email = email;
        this.confirmationCode = confirmationCode;
        this.deviceId = deviceId;
    }

    public SignUpConfirmationByEmailRequest() {
    }

    public String getEmail() {
        return this.email;
    }

    public String getConfirmationCode() {
        return this.confirmationCode;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Checks email, then confirmationCode, then deviceId, and returns false at the first mismatch;
     * null equals only null.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SignUpConfirmationByEmailRequest)) return false;
        final SignUpConfirmationByEmailRequest other = (SignUpConfirmationByEmailRequest) o;
        if (!other.canEqual(this)) return false;
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
        final Object this$confirmationCode = this.getConfirmationCode();
        final Object other$confirmationCode = other.getConfirmationCode();
        if (this$confirmationCode == null ? other$confirmationCode != null : !this$confirmationCode.equals(other$confirmationCode))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SignUpConfirmationByEmailRequest;
    }

    /**
     * Takes each field in turn, multiplying by 59 and adding its hash, or 43 for null; with all
     * three null the running value goes 102, 6061, then 6061*59+43 = 357642.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final Object $confirmationCode = this.getConfirmationCode();
        result = result * PRIME + ($confirmationCode == null ? 43 : $confirmationCode.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        return result;
    }

    /**
     * Writes every field in declaration order, the confirmation code included.
     */
    public String toString() {
        return "SignUpConfirmationByEmailRequest(email=" + this.getEmail() + ", confirmationCode=" + this.getConfirmationCode() + ", deviceId=" + this.getDeviceId() + ")";
    }
}
