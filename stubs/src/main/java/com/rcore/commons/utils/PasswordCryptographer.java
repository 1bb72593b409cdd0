// Stand-in for the outside library com.rcore.commons.utils: only the members this project calls.
package com.rcore.commons.utils;

/**
 * One-way password hashing with a per-owner salt, and checking a raw password against a hash.
 */
public interface PasswordCryptographer {

    String encrypt(String password, String salt);

    /**
     * True when the raw password with this salt matches the stored hash.
     */
    boolean validate(String password, String encrypted, String salt);
}
