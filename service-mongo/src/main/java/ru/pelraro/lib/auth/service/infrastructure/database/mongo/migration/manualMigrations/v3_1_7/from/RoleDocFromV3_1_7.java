package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.from;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;

/**
 * A role document as stored before v3.1.7: the fields MigrateToV3_1_7 reads.
 */
@Getter
@Setter
@NoArgsConstructor
public class RoleDocFromV3_1_7 {
    @Id
    private String id;
    private String name;
    private String code;
    private List<Object> availableAuthTypes;
}
