/*
 * Tests the migration repository by writing role and credential documents in an older layout
 * straight into their collections through MongoTemplate, running the migration, and reading the
 * results back through the domain repositories. The migration version starts at 0 and becomes 1
 * after the first run. A second run must keep version 1 and leave converted data alone, which the
 * test checks through a generated per-credential code.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import java.util.List;

import org.bson.Document;
import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.port.MongoCredentialRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.port.MongoRoleRepository;

import static org.assertj.core.api.Assertions.assertThat;

class MongoMigrationRepositoryTest extends MongoRepositoryTestBase {

    @Autowired MigrationRepository migrations;

    @Test
    void migrationToV3_1_7ConvertsOldCredentialsAndRolesOnce() {
        // Old-layout role: it has a name and availableAuthTypes but no code field, yet after
        // migration it is found by code "OLD_ADMIN" under the same id.
        ObjectId roleId = new ObjectId();
        mongoTemplate.getCollection(MongoRoleRepository.getCollectionName()).insertOne(new Document("_id", roleId)
                .append("name", "OLD_ADMIN").append("availableAuthTypes", List.of("PASSWORD")));
        ObjectId phoneCredentialId = new ObjectId();
        // ann has both phone and e-mail; bob has only e-mail, so the two credentials end up with
        // different code destinations.
        mongoTemplate.getCollection(MongoCredentialRepository.getCollectionName()).insertMany(List.of(
                new Document("_id", phoneCredentialId).append("username", "ann").append("status", "ACTIVE")
                        .append("phone", "79120000001").append("email", "ann@mail.test"),
                new Document("_id", new ObjectId()).append("username", "bob").append("status", "BLOCKED")
                        .append("email", "bob@mail.test")));

        // Nothing has run on the freshly dropped database, so the version is 0; one run raises it
        // to 1.
        assertThat(migrations.getMigration().getVersion()).isZero();
        assertThat(migrations.runMigration().getVersion()).isEqualTo(1);

        var role = roleRepository.findByCode("OLD_ADMIN").orElseThrow();
        assertThat(role.getId()).isEqualTo(roleId.toHexString());
        assertThat(role.getName()).isEqualTo("OLD_ADMIN");
        assertThat(role.isRegistrationAllowed()).isFalse();

        var ann = credentialRepository.findByPhone("79120000001").orElseThrow();
        assertThat(ann.getId()).isEqualTo(phoneCredentialId.toHexString());
        // The phone's country code comes back as lower-case "ru", and the phone is marked
        // confirmed.
        assertThat(ann.getPhoneNumber().getIsoTwoLetterCountryCode()).isEqualTo("ru");
        assertThat(ann.getPhoneNumber().isConfirmed()).isTrue();
        assertThat(ann.getEmail().getValue()).isEqualTo("ann@mail.test");
        // ann has a phone, so codes go to PHONE_NUMBER; bob has none and gets EMAIL.
        assertThat(ann.getConfirmationCodeDestinationType()).isEqualTo(ConfirmationCodeDestinationType.PHONE_NUMBER);
        assertThat(ann.getConfirmationCodeType()).isEqualTo(ConfirmationCodeEntity.Type.ONE_TIME);
        // Four digits with a non-zero first digit, such as 1000 to 9999.
        assertThat(ann.getPersonalConfirmationCode()).matches("[1-9][0-9]{3}");
        var bob = credentialRepository.findByEmail("bob@mail.test").orElseThrow();
        assertThat(bob.getPhoneNumber()).isNull();
        assertThat(bob.getConfirmationCodeDestinationType()).isEqualTo(ConfirmationCodeDestinationType.EMAIL);

        // The code is kept so the rerun can be checked: the version stays 1 and ann's code is
        // unchanged, showing the credential was not converted again.
        String code = ann.getPersonalConfirmationCode();
        assertThat(migrations.runMigration().getVersion()).isEqualTo(1);
        assertThat(credentialRepository.findById(ann.getId()).orElseThrow().getPersonalConfirmationCode()).isEqualTo(code);
    }
}
