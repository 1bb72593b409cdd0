/*
 * Port that produces the text of a new confirmation code.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port;

public interface ConfirmationCodeGenerator {
    String generate();
}
