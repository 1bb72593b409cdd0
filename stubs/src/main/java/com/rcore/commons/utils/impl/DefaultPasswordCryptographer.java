// Stand-in for the outside library com.rcore.commons.utils.impl: only the members this project calls.
package com.rcore.commons.utils.impl;

import com.rcore.commons.utils.PasswordCryptographer;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * BCrypt hashing of the password joined with the salt (the credential id). No password gives no hash.
 */
public class DefaultPasswordCryptographer implements PasswordCryptographer {

    private final BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();

    @Override
    public String encrypt(String password, String salt) {
        if (password == null) return null;
        return encoder.encode(salted(password, salt));
    }

    @Override
    public boolean validate(String password, String encrypted, String salt) {
        if (password == null || encrypted == null) return false;
        return encoder.matches(salted(password, salt), encrypted);
    }

    private static String salted(String password, String salt) {
        return salt == null ? password : salt + ":" + password;
    }
}
