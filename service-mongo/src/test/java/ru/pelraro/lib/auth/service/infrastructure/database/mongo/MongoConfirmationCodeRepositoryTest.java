/*
 * Tests the MongoDB-backed confirmation-code, code-sending-task and service-preference
 * repositories against the emptied database the base class prepares before each test. Each test
 * writes entities through the domain repository ports and then checks what the finders, filters
 * and deletes return. The code helper saves an authorization session first and then a code that
 * points to it, so a code can be found through its session, its session's login details and its
 * device. Task and preference tests build their entities by hand and rely on saving the same id
 * again to update a record rather than add one.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.entity.ConfirmationCodeSendingTaskEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeSendingTaskRepository;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceRepository;

import static org.assertj.core.api.Assertions.assertThat;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Status.PENDING;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION;

class MongoConfirmationCodeRepositoryTest extends MongoRepositoryTestBase {

    /**
     * Login details given to every session the code helper builds; the lookup for another email
     * further down depends on no stored session having it.
     */
    private static final LoginDetails ANN = LoginDetails.email("ann@mail.test");

    /**
     * Injected from the Spring test context that the base class starts from MongoTestConfig.
     */
    @Autowired AuthorizationSessionRepository sessions;
    @Autowired ConfirmationCodeRepository codes;
    @Autowired ConfirmationCodeSendingTaskRepository tasks;
    @Autowired ServicePreferenceRepository preferences;

    /**
     * Saves a PENDING session for the given device, then a NOT_CONFIRMED e-mail code linked to
     * that saved session, and returns the stored code.
     */
    private ConfirmationCodeEntity code(String deviceId, String value) {
        var session = sessions.save(session(ANN, ClientInfo.builder().deviceId(deviceId).build(),
                SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION, PENDING));
        return codes.save(ConfirmationCodeEntity.builder().id(IDS.generate()).code(value).authSession(session)
                .confirmationCodeDestinationType(ConfirmationCodeDestinationType.EMAIL)
                .confirmationStatus(ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED).build());
    }

    @Test
    void codesAreFoundBySessionLoginDetailsAndFilters() {
        // Setup: two codes on device-1 and one on device-2, all under the same login details; only
        // the second will be confirmed.
        var first = code("device-1", "1111");
        var confirmed = code("device-1", "2222");
        // Saving again after confirm() is what stores the confirmed status, so the finders below
        // treat "2222" as confirmed.
        confirmed.confirm();
        codes.save(confirmed);
        code("device-2", "3333");

        assertThat(codes.findCodeBySession(first.getAuthSession().getId())).map(ConfirmationCodeEntity::getCode).contains("1111");
        // The later "2222" code shares the device but is confirmed, so the only not-confirmed
        // match is the first code.
        assertThat(codes.findLastNotConfirmedForCredential(ANN, "device-1")).map(ConfirmationCodeEntity::getId).contains(first.getId());
        // Same device but different login details gives no result, so the login details take part
        // in the match.
        assertThat(codes.findLastNotConfirmedForCredential(LoginDetails.email("bob@mail.test"), "device-1")).isEmpty();
        // The device filter ignores confirmation status: "1111" and "2222" both match, giving 2.
        assertThat(codes.find(ConfirmationCodeFilters.builder().deviceId("device-1").build()).getCount()).isEqualTo(2);
        // "1111" and "3333" are the not-confirmed codes and both belong to the "ann@" login, so
        // the count is 2 even with limit 1: the count covers every match, not just the page.
        assertThat(codes.find(ConfirmationCodeFilters.builder().query("ann@").limit(1L)
                .confirmationStatus(ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED).build()).getCount()).isEqualTo(2);

        // After deleting the first code, neither lookup finds it, and no other not-confirmed code
        // remains for this login on device-1.
        codes.delete(first.getId());
        assertThat(codes.findCodeBySession(first.getAuthSession().getId())).isEmpty();
        assertThat(codes.findLastNotConfirmedForCredential(ANN, "device-1")).isEmpty();
    }

    @Test
    void pendingTasksAreDueLiveAndLimited() {
        var code = code("device-1", "1111");
        ConfirmationCodeSendingTaskEntity due = null;
        // Three tasks with past send times: i = 0, 1, 2 gives 10, 9 and 8 seconds ago; due ends up
        // holding the last one saved.
        for (int i = 0; i < 3; i++) {
            var task = new ConfirmationCodeSendingTaskEntity();
            task.setId(IDS.generate());
            task.setConfirmationCode(code);
            task.setNextSendAttemptAt(Instant.now().minusSeconds(10 - i));
            due = tasks.save(task);
        }
        // Scheduled 60 seconds ahead and without a code, so the pending search must leave it out:
        // 3 results, not 4.
        var later = new ConfirmationCodeSendingTaskEntity();
        later.setId(IDS.generate());
        later.setNextSendAttemptAt(Instant.now().plusSeconds(60));
        tasks.save(later);

        // Each pending task comes back with its linked code loaded, so the code value is readable.
        assertThat(tasks.findPending(10L)).hasSize(3)
                .allSatisfy(t -> assertThat(t.getConfirmationCode().getCode()).isEqualTo("1111"));
        // The limit caps the list: 2 of the 3 due tasks.
        assertThat(tasks.findPending(2L)).hasSize(2);
        // Marking one task in progress and saving it removes it from pending; deleting another
        // leaves exactly 1 of the original 3.
        due.inProgress();
        tasks.save(due);
        var another = tasks.findPending(10L).get(0);
        tasks.delete(another.getId());
        assertThat(tasks.findPending(10L)).hasSize(1);
        // The delete is soft: the deleted task is still counted when the filter asks for deleted
        // records.
        assertThat(tasks.find(DeleteFilter.builder().deleted(true).build()).getCount()).isEqualTo(1);
    }

    @Test
    void preferencesAreStoredAsOneRecord() {
        // Empty at the start because the database is dropped before each test.
        assertThat(preferences.findOne()).isEmpty();
        var preference = new ServicePreferenceEntity();
        preference.setId(IDS.generate());
        preference.setDefaultRoleCode("USER");
        // Both saves use the same id, so the second overwrites the first instead of adding a
        // record.
        preferences.save(preference);
        preference.setDefaultRoleCode("CLIENT");
        preferences.save(preference);

        var found = preferences.findOne().orElseThrow();
        assertThat(found.getDefaultRoleCode()).isEqualTo("CLIENT");
        // The test never sets these fields, yet they read back as 100 and 1.
        assertThat(found.getPasswordValidationHourAttemptLimitsByLoginType(AuthSessionEntity.LoginType.EMAIL)).isEqualTo(100L);
        assertThat(found.getDefaultConfirmationCodeMessageWebhookProviders().getSmsWebhookProvider().getAttemptsLimit()).isEqualTo(1L);
        // Exactly one document in the collection shows the two saves produced a single record.
        assertThat(mongoTemplate.getCollection("servicePreferenceDoc").countDocuments()).isEqualTo(1);
    }
}
