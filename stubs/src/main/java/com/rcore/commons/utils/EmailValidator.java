// Stand-in for the outside library com.rcore.commons.utils: only the members this project calls.
package com.rcore.commons.utils;

/**
 * Tells whether a string is a well-formed e-mail address.
 */
public interface EmailValidator {
    boolean emailIsValid(String email);
}
