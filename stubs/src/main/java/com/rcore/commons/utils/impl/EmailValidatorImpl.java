// Stand-in for the outside library com.rcore.commons.utils.impl: only the members this project calls.
package com.rcore.commons.utils.impl;

import com.rcore.commons.utils.EmailValidator;

import java.util.regex.Pattern;

/**
 * Accepts local-part@domain with a dotted domain ending in a letter-only top-level part.
 */
public class EmailValidatorImpl implements EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
                    + "@([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z]{2,}$");

    @Override
    public boolean emailIsValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
