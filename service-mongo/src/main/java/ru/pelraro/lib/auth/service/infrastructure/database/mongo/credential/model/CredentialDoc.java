package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;

/**
 * A credential. Email and phone number are embedded as {value, isConfirmed(, country code)}; each
 * role is a reference to its RoleDoc with the credential's own block flag for it.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Document
public class CredentialDoc extends BaseDeleteDocument {
    @Indexed private String username;
    private String password;
    private Email email;
    private PhoneNumber phoneNumber;
    private List<Role> roles = new ArrayList<>();
    private boolean isBlocked;
    private String personalConfirmationCode;
    private ConfirmationCodeEntity.Type confirmationCodeType;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;

    /**
     * Stored as isDeleted, the name the credential queries filter on.
     */
    @Field("isDeleted")
    @Override
    public boolean isDeleted() {
        return super.isDeleted();
    }

    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Role {
        @DBRef private RoleDoc role;
        private boolean isBlocked;
    }
}
