// Stand-in for the outside library com.rcore.commons.utils: only the members this project calls.
package com.rcore.commons.utils;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the string is not null and holds at least one non-whitespace character.
     */
    public static boolean hasText(String str) {
        return str != null && !str.isBlank();
    }
}
