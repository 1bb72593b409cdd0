/*
 * Upgrades stored role and credential documents in place, as migration step 1. The step applies
 * only to a record at version 0. It first rewrites every role, then every credential, reading each
 * collection in pages of 1000 through the older document shapes and issuing one updateFirst per
 * document. Only after both passes succeed is the record's version set to 1 and saved, so a
 * failure leaves the stored version unchanged.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.migration;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.migration.entity.MigrationEntity;
import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.model.CredentialDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.port.MongoCredentialRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.base.IMigrateToVersion;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.from.CredentialDocFromV3_1_7;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.migration.manualMigrations.v3_1_7.from.RoleDocFromV3_1_7;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.port.MongoRoleRepository;

public class MigrateToV3_1_7 implements IMigrateToVersion {

    @Override
    public Integer getVersion() {
        // The value is a step counter compared with the stored record's version, not a release
        // number.
        return 1;
    }

    @Override
    public Boolean checkAvailable(MigrationEntity migration) {
        // The comparison unboxes getVersion(), so a record with a null version throws
        // NullPointerException instead of returning false.
        if (migration.getVersion() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public MigrationEntity checkAndRunMigration(MigrationEntity migration) {
        // Roles are migrated before credentials; the version is written only after both calls
        // return without throwing.
        this.migrateRoles();
        this.migrateCreds();

        migration.setVersion(this.getVersion());
        return this.migrationRepository.save(migration);
    }

    private final MongoTemplate mongoTemplate;
    private final MigrationRepository migrationRepository;
    /**
     * Shared by all credential updates to draw the personal confirmation codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Роли
     */
    private void migrateRoles() {
        Query query = new Query();
        // Pages are read with no sort; the skip grows by the size of each page. For example, 2500
        // roles are read at skips 0, 1000 and 2000, and the empty read at 2500 ends the loop. This
        // works because updates change documents in place and never remove them from the
        // collection.
        query.limit(1000);

        Long skip = 0L;
        while (true) {
            query.skip(skip);

            List<RoleDocFromV3_1_7> needMigrate = mongoTemplate
                    .find(query, RoleDocFromV3_1_7.class, MongoRoleRepository.getCollectionName());

            if (needMigrate == null || needMigrate.size() == 0) {
                break;
            }

            for (RoleDocFromV3_1_7 role : needMigrate) {
                migrateRole(role);
            }

            skip += needMigrate.size();
        }
    }

    private void migrateRole(RoleDocFromV3_1_7 roleDocFromV3_1_7) {
        // The update below sets availableAuthTypes to null, so a role already migrated is skipped
        // here, which makes a repeated run leave it alone.
        if (roleDocFromV3_1_7.getAvailableAuthTypes() == null) {
            return;
        }

        Update update = new Update();

        // The old name is preferred and the old code is used only when the name is null; the same
        // value is then written to both code and name.
        String code = roleDocFromV3_1_7.getName();
        if (code == null && roleDocFromV3_1_7.getCode() != null) {
            code = roleDocFromV3_1_7.getCode();
        }
        update.set("code", code);
        update.set("name", code);
        update.set("isDeleted", false);
        update.set("isRegistrationAllowed", false);
        update.set("availableAuthTypes", null);
        update.set("availableUseCases", null);

        // Spring Data maps the "id" property to _id, so this targets exactly the role that was
        // read.
        Query query = new Query(Criteria.where("id").is(roleDocFromV3_1_7.getId()));
        mongoTemplate.updateFirst(query, update, RoleDoc.class);
    }

    /**
     * Креды
     */
    private void migrateCreds() {
        Query query = new Query();
        query.limit(1000);

        Long skip = 0L;
        while (true) {
            query.skip(skip);

            List<CredentialDocFromV3_1_7> needMigrate = mongoTemplate
                    .find(query, CredentialDocFromV3_1_7.class, MongoCredentialRepository.getCollectionName());

            if (needMigrate == null || needMigrate.size() == 0) {
                break;
            }

            for (CredentialDocFromV3_1_7 cred : needMigrate) {
                migrateCred(cred);
            }

            skip += needMigrate.size();
        }
    }

    private void migrateCred(CredentialDocFromV3_1_7 credentialDocFromV3_1_7) {
        // The update below clears status, so a credential whose status is null is treated as
        // already migrated and is skipped.
        if (credentialDocFromV3_1_7.getStatus() == null) {
            return;
        }

        Update update = new Update();

        // Email is the default destination; a non-empty phone overrides it, so a credential with
        // both phone and email gets PHONE_NUMBER.
        ConfirmationCodeDestinationType destinationType = ConfirmationCodeDestinationType.EMAIL;

        if (credentialDocFromV3_1_7.getPhone() != null && !credentialDocFromV3_1_7.getPhone().isEmpty()) {
            Map<String, Object> phone = new HashMap<>();
            phone.put("value", credentialDocFromV3_1_7.getPhone());
            // Every migrated phone gets the country code "ru" and is marked confirmed, whatever
            // the stored number.
            phone.put("isoTwoLetterCountryCode", "ru");
            phone.put("isConfirmed", true);
            update.set("phoneNumber", phone);
            destinationType = ConfirmationCodeDestinationType.PHONE_NUMBER;
        } else {
            // An absent or empty value is stored as an explicit null, not left as it was.
            update.set("phoneNumber", null);
        }

        if (credentialDocFromV3_1_7.getEmail() != null && !credentialDocFromV3_1_7.getEmail().isEmpty()) {
            Map<String, Object> email = new HashMap<>();
            email.put("value", credentialDocFromV3_1_7.getEmail());
            email.put("isConfirmed", true);
            update.set("email", email);
        } else {
            update.set("email", null);
        }

        update.set("isBlocked", false);
        update.set("isDeleted", false);
        // nextInt(9000) yields 0..8999, so the code always falls in 1000..9999 and always has four
        // digits.
        update.set("personalConfirmationCode", 1000 + RANDOM.nextInt(9000));
        update.set("confirmationCodeType", ConfirmationCodeEntity.Type.ONE_TIME);
        update.set("confirmationCodeDestinationType", destinationType);
        update.set("status", null);

        Query query = new Query(Criteria.where("id").is(credentialDocFromV3_1_7.getId()));
        mongoTemplate.updateFirst(query, update, CredentialDoc.class);
    }

    public MigrateToV3_1_7(MongoTemplate mongoTemplate, MigrationRepository migrationRepository) {
        this.mongoTemplate = mongoTemplate;
        this.migrationRepository = migrationRepository;
    }
}
