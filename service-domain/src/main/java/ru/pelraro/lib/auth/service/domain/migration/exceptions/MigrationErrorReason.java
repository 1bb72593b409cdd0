/*
 * Lists the reasons a migration operation can fail; the only one is NOT_FOUND.
 */
package ru.pelraro.lib.auth.service.domain.migration.exceptions;

public enum MigrationErrorReason {
    NOT_FOUND,
}
