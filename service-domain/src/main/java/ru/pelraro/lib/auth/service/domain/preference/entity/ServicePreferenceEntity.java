/*
 * Holds one service's authentication settings and looks up single limits, session TTLs and message
 * webhook providers from nested setting groups. The lookup keys are session type, login type,
 * confirmation code type or destination type. Each nested group is created in its field
 * initialiser, so an instance made with the no-arg constructor starts with every group present.
 * The lookup methods share no state beyond these fields and do not call one another. A key
 * combination that no branch matches returns 0L, or an empty Optional for webhook providers.
 */
package ru.pelraro.lib.auth.service.domain.preference.entity;

import com.rcore.domain.commons.entity.BaseEntity;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

/**
 * Equality includes the BaseEntity fields through callSuper. The all-args constructor takes fields
 * in declaration order, and whatever it is given replaces the initialisers below, including null
 * groups.
 */
@Getter
@ToString
@Setter
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@AllArgsConstructor
public class ServicePreferenceEntity extends BaseEntity<String> {

    private String defaultRoleCode;
    private String defaultIsoTwoLetterCountryCode;
    private String defaultPersonalConfirmationCode;
    private String generalConfirmationCode;
    private ConfirmationCodeEntity.Type defaultConfirmationCodeType;
    /*Лимиты на попытки отправки сообщения с кодом верификации */
    private ConfirmationCodeDayAttemptLimit confirmationCodeDayAttemptLimits = new ConfirmationCodeDayAttemptLimit();
    /* Лимиты для созданий токена по defviceId */
    private AuthSessionTypeAttemptLimits deviceIdDayAttemptLimits = new AuthSessionTypeAttemptLimits();
    /* Лимиты для созданий токена по ip */
    private AuthSessionTypeAttemptLimits ipV4HourAttemptLimits = new AuthSessionTypeAttemptLimits();
    /* TTL для токена сессии после инициализации в зависимости от типа кода подтверждения */
    private AuthSessionWithConfirmationTTLs authSessionWithConfirmationTTLs = new AuthSessionWithConfirmationTTLs();
    /* Тела сообщений с кодом подтверждения */
    private ConfirmationCodeMessageBodies confirmationCodeMessageBodies = new ConfirmationCodeMessageBodies();
    /* Лимиты на кол-во попыток подтверждения сессий в зависимости от типа логина */
    private AttemptLimitsByLoginType authSessionLoginConfirmAttemptsLimits = new AttemptLimitsByLoginType();
    /* Вебхуки для отправки сообщений с кодом подтверждения службе обмена сообщениями */
    private ConfirmationCodeMessageWebhookProviders defaultConfirmationCodeMessageWebhookProviders = new ConfirmationCodeMessageWebhookProviders();
    /* Дефолтные шаблоны сообщений с кодом подтверждения */
    private DefaultConfirmationCodeMessageBodies defaultConfirmationCodeMessageBodies = new DefaultConfirmationCodeMessageBodies();
    /* Кол-во попыток ввода пароля по фильтру в час */
    private AttemptLimitsByLoginType passwordValidationHourAttemptLimits = new AttemptLimitsByLoginType();

    /**
     * Picks the per-hour password validation limit for the login type: EMAIL, USERNAME and
     * PHONE_NUMBER each read their own field. Because equals is called on loginType, a null
     * argument throws NullPointerException instead of reaching the 0L fallback.
     */
    public Long getPasswordValidationHourAttemptLimitsByLoginType(AuthSessionEntity.LoginType loginType) {
        if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
            return passwordValidationHourAttemptLimits.getEmailLimit();
        } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
            return passwordValidationHourAttemptLimits.getUsernameLimit();
        } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
            return passwordValidationHourAttemptLimits.getPhoneNumberLimit();
        } else {
            // Any login type other than the three above gets 0L rather than an exception.
            return 0L;
        }
    }

    /**
     * Picks the session TTL for the confirmation code type. PERSONAL, ONE_TIME and GENERAL each
     * map to their own field, and any other type returns 0L. A null type throws
     * NullPointerException because equals is called on it.
     */
    public Long getTTLForAuthSessionWithConfirmation(ConfirmationCodeEntity.Type type) {
        if (type.equals(ConfirmationCodeEntity.Type.PERSONAL)) {
            return authSessionWithConfirmationTTLs.getAuthSessionWithPersonalConfirmationCodeTTL();
        } else if (type.equals(ConfirmationCodeEntity.Type.ONE_TIME)) {
            return authSessionWithConfirmationTTLs.getAuthSessionWithOneTimeConfirmationCodeTTL();
        } else if (type.equals(ConfirmationCodeEntity.Type.GENERAL)) {
            return authSessionWithConfirmationTTLs.getAuthSessionWithGeneralConfirmationCodeTTL();
        } else {
            return 0L;
        }
    }

    /**
     * Uses a two-level lookup: the session type chooses the limit group and the login type chooses
     * the field inside it. Only SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION reads the confirmation
     * group, and every other session type reads the password group. For example,
     * (SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION, PHONE_NUMBER) returns the confirmation group's
     * phone number limit.
     */
    public Long getDeviceTokenLimit(AuthSessionEntity.Type type, AuthSessionEntity.LoginType loginType) {
        // A null group, which the setter or the all-args constructor can leave, is replaced with a
        // fresh instance so the chained getters below do not fail on the group itself. The
        // replacement stays on the entity, so this getter changes its state.
        if (deviceIdDayAttemptLimits == null) {
            deviceIdDayAttemptLimits = new AuthSessionTypeAttemptLimits();
        }
        if (type.equals(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION)) {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getUsernameLimit();
            }
        } else {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return deviceIdDayAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getUsernameLimit();
            }
        }
        // Reached only when the login type matched none of the three checks in whichever branch
        // ran.
        return 0L;
    }

    /**
     * Has the same branching as getDeviceTokenLimit but reads the per-hour IPv4 group. It has no
     * null replacement, so a null ipV4HourAttemptLimits throws NullPointerException here.
     */
    public Long getIpLimit(AuthSessionEntity.Type type, AuthSessionEntity.LoginType loginType) {
        if (type.equals(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION)) {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return ipV4HourAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return ipV4HourAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return ipV4HourAttemptLimits.getSingleFactorWithConfirmationAuthSessionLimits().getUsernameLimit();
            }
        } else {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return ipV4HourAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return ipV4HourAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return ipV4HourAttemptLimits.getSingleFactorWithPasswordAuthSessionLimits().getUsernameLimit();
            }
        }
        // Reached only for a login type outside EMAIL, PHONE_NUMBER and USERNAME.
        return 0L;
    }

    /**
     * The confirmation code type selects the group: PERSONAL and ONE_TIME have explicit branches.
     * Every other type, GENERAL included, falls into the general-code group. The login type then
     * selects the email, phone number or username limit, and an unmatched login type falls through
     * to 0L.
     */
    public Long getConfirmationCodeLimit(ConfirmationCodeEntity.Type confirmationCodeType,
                                         AuthSessionEntity.LoginType loginType) {
        if (confirmationCodeType.equals(ConfirmationCodeEntity.Type.PERSONAL)) {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return confirmationCodeDayAttemptLimits.getPersonalConfirmationCode().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return confirmationCodeDayAttemptLimits.getPersonalConfirmationCode().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return confirmationCodeDayAttemptLimits.getPersonalConfirmationCode().getUsernameLimit();
            }
        } else if (confirmationCodeType.equals(ConfirmationCodeEntity.Type.ONE_TIME)) {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return confirmationCodeDayAttemptLimits.getOneTimeConfirmationCode().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return confirmationCodeDayAttemptLimits.getOneTimeConfirmationCode().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return confirmationCodeDayAttemptLimits.getOneTimeConfirmationCode().getUsernameLimit();
            }
        } else {
            if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
                return confirmationCodeDayAttemptLimits.getGeneralConfirmationCode().getEmailLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
                return confirmationCodeDayAttemptLimits.getGeneralConfirmationCode().getPhoneNumberLimit();
            } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
                return confirmationCodeDayAttemptLimits.getGeneralConfirmationCode().getUsernameLimit();
            }
        }
        return 0L;
    }

    /**
     * EMAIL maps to the email provider and PHONE_NUMBER maps to the SMS provider. Optional.of
     * throws NullPointerException when the chosen provider is null, so an unset provider shows up
     * as an exception, not as an empty result.
     */
    public Optional<ConfirmationCodeMessageWebhookProviders.Provider> getWebhookProviderByType(
            ConfirmationCodeDestinationType confirmationCodeDestinationType) {
        if (confirmationCodeDestinationType.equals(ConfirmationCodeDestinationType.EMAIL)) {
            return Optional.of(defaultConfirmationCodeMessageWebhookProviders.getEmailWebhookProvider());
        } else if (confirmationCodeDestinationType.equals(ConfirmationCodeDestinationType.PHONE_NUMBER)) {
            return Optional.of(defaultConfirmationCodeMessageWebhookProviders.getSmsWebhookProvider());
        } else {
            // The result is empty only for a destination type other than EMAIL and PHONE_NUMBER.
            return Optional.empty();
        }
    }

    /**
     * Picks the limit on session confirmation attempts for the login type, using the same
     * three-way mapping and 0L fallback as the password validation lookup. A null loginType throws
     * NullPointerException.
     */
    public Long getAuthSessionLoginConfirmAttemptsLimitsByLoginType(AuthSessionEntity.LoginType loginType) {
        if (loginType.equals(AuthSessionEntity.LoginType.EMAIL)) {
            return authSessionLoginConfirmAttemptsLimits.getEmailLimit();
        } else if (loginType.equals(AuthSessionEntity.LoginType.USERNAME)) {
            return authSessionLoginConfirmAttemptsLimits.getUsernameLimit();
        } else if (loginType.equals(AuthSessionEntity.LoginType.PHONE_NUMBER)) {
            return authSessionLoginConfirmAttemptsLimits.getPhoneNumberLimit();
        } else {
            return 0L;
        }
    }

}
