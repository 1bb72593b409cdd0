package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.from;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;

/**
 * A credential document as stored before v3.1.7, with plain phone and email strings: the fields
 * MigrateToV3_1_7 reads.
 */
@Getter
@Setter
@NoArgsConstructor
public class CredentialDocFromV3_1_7 {
    @Id
    private String id;
    private String status;
    private String phone;
    private String email;
}
