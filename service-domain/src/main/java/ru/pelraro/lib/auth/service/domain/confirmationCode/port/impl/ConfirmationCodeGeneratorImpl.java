package ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl;

import java.security.SecureRandom;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeGenerator;

/**
 * Generates a numeric code of the given length; leading zeros are kept, so length 4 may give
 * "0042".
 */
@RequiredArgsConstructor
public class ConfirmationCodeGeneratorImpl implements ConfirmationCodeGenerator {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final int length;

    @Override
    public String generate() {
        StringBuilder code = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }
}
