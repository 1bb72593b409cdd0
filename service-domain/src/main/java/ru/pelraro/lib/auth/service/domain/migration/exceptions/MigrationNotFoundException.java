/*
 * Not-found domain error for migrations, with either a fixed message or one that appends the ID
 * that was searched for.
 */
package ru.pelraro.lib.auth.service.domain.migration.exceptions;

import com.rcore.domain.commons.exception.NotFoundDomainException;

public class MigrationNotFoundException extends NotFoundDomainException {

    public MigrationNotFoundException() {
        super("Domain. not found");
    }

    /**
     * For example, the ID "abc" gives the message "Domain. not found by ID: abc".
     */
    public MigrationNotFoundException(String id) {
        super("Domain. not found by ID: " + id);
    }

}
