/*
 * Declares an empty public class with no fields or methods.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.to;

public class CredentialDocToV3_1_7 {
}
