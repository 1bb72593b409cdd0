package ru.pelraro.lib.auth.service.domain.migration.entity;

import com.rcore.domain.commons.entity.BaseEntity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The applied data schema version; a single record is kept under a fixed id.
 */
@Getter
@Setter
@NoArgsConstructor
public class MigrationEntity extends BaseEntity<String> {
    private Integer version;

    public MigrationEntity(String id) {
        setId(id);
    }
}
