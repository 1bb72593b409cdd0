/*
 * Maps a role to a MongoDB document, with soft-delete support inherited from BaseDeleteDocument.
 * Name, code and the registration flag are indexed for lookups, and accessIds lists the ids of the
 * accesses granted to the role.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class RoleDoc extends BaseDeleteDocument {
    @Indexed private String name;
    @Indexed private String code;
    @Indexed private boolean isRegistrationAllowed;
    private List<String> accessIds = new ArrayList<>();

    /**
     * Stores the flag under the field name isDeleted instead of the property name derived from the
     * boolean getter.
     */
    @Field("isDeleted")
    @Override
    public boolean isDeleted() {
        return super.isDeleted();
    }
}
