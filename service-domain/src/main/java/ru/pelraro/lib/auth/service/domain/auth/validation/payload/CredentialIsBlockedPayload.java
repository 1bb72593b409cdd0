package ru.pelraro.lib.auth.service.domain.auth.validation.payload;

/**
 * Заблокирована
 */
public class CredentialIsBlockedPayload {
}
