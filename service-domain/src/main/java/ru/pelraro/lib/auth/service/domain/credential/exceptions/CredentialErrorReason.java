package ru.pelraro.lib.auth.service.domain.credential.exceptions;

/**
 * Constant names are the reason strings of credential errors and validation payloads.
 */
public enum CredentialErrorReason {
    INVALID_ACTOR,
    INVALID_CONFIRMATION_CODE,
    NEW_PASSWORD_IS_REQUIRED,
    INVALID_OLD_PASSWORD,
    INVALID_PHONE,
    INVALID_ROLES,
    INVALID_STATUS,
    INVALID_USERNAME,
    INVALID_EMAIL,
    ROLE_IS_REQUIRED,
    CREDENTIAL_WITH_PHONE_ALREADY_EXIST,
    CREDENTIAL_WITH_USERNAME_ALREADY_EXIST,
    CREDENTIAL_WITH_EMAIL_ALREADY_EXIST,
    DEFAULT_CREDENTIAL_ALREADY_EXIST,
    INIT_CREDENTIAL_ALREADY_EXIST
}
