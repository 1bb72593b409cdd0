/*
 * Names where a confirmation code is delivered and derives that from an auth session's login type.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.entity;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;

public enum ConfirmationCodeDestinationType {
    EMAIL,
    PHONE_NUMBER,
    UNDEFINED;

    /**
     * Only PHONE_NUMBER and EMAIL map across, any other login type yields UNDEFINED, and a null
     * loginType throws NullPointerException.
     */
    public static ConfirmationCodeDestinationType getTypeByLoginType(AuthSessionEntity.LoginType loginType) {
        if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
            return PHONE_NUMBER;
        } else if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
            return EMAIL;
        } else {
            return UNDEFINED;
        }
    }
}
