package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.documents;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * The record of the applied data version, under the fixed id MongoMigrationIdGenerator gives.
 */
@Getter
@Setter
@NoArgsConstructor
@Document
public class MigrationDoc {
    @Id
    private String id;
    private Integer version;
    private Instant createdAt;
    private Instant updatedAt;
}
