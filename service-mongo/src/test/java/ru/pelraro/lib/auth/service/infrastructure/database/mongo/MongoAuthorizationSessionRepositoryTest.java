/*
 * Integration tests for AuthorizationSessionRepository, using the autowired repository and the
 * role, credential and session helpers from MongoRepositoryTestBase. They check that a session
 * keeps its nested credential and target role through a save and a read, and that filters, text
 * search and paging work. They check that the sign-in limit queries count only recent sessions of
 * the given type that are not deleted. They also check that a deleted session disappears from
 * every read except an explicit deleted filter.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;

import static org.assertj.core.api.Assertions.assertThat;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Status.CREATED;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Status.PENDING;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Type.SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD;
import static ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION;

class MongoAuthorizationSessionRepositoryTest extends MongoRepositoryTestBase {

    /**
     * Shared login and client for most sessions; PHONE's device id and IP are the values the count
     * queries below look up.
     */
    private static final LoginDetails ANN = LoginDetails.email("ann@mail.test");
    private static final ClientInfo PHONE = new ClientInfo("device-1", "10.0.0.1", "app", "1.0", "ios");

    @Autowired AuthorizationSessionRepository repository;

    @Test
    void savesFindsFiltersAndPages() {
        var role = role("USER", true);
        var credential = credential("ann", "ann@mail.test", role);
        var session = session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED);
        session.setCredential(credential);
        session.setTargetRole(role);
        repository.save(session);
        repository.save(session(LoginDetails.phone("+7 912 000-00-01", "RU"), PHONE, SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION, PENDING));
        repository.save(session(LoginDetails.username("bob"), PHONE, SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION, CREATED));

        // The read must rebuild the nested credential with its roles and the target role, not just
        // their ids.
        AuthSessionEntity found = repository.findById(session.getId()).orElseThrow();
        assertThat(found.getLoginDetails().getEmail()).isEqualTo("ann@mail.test");
        assertThat(found.getClientInfo()).isEqualTo(PHONE);
        assertThat(found.getCredential().getUsername()).isEqualTo("ann");
        assertThat(found.getCredential().getRoles().get(0).getRole().getCode()).isEqualTo("USER");
        assertThat(found.getTargetRole().getCode()).isEqualTo("USER");

        var byCredential = repository.find(AuthorizationSessionFilters.builder().credentialId(credential.getId()).build());
        assertThat(byCredential.getItems()).extracting(AuthSessionEntity::getId).containsExactly(session.getId());
        // Of the two two-step sessions only the phone one contains 7912, and its number is
        // expected back as bare digits, so +7 912 000-00-01 reads as 79120000001.
        var byTypeAndText = repository.find(AuthorizationSessionFilters.builder()
                .type(SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION).query("7912").build());
        assertThat(byTypeAndText.getItems()).extracting(s -> s.getLoginDetails().getPhoneNumber().getValue())
                .containsExactly("79120000001");
        // A limit of 2 returns two items while the count still reports all three saved sessions.
        var page = repository.find(AuthorizationSessionFilters.builder().limit(2L).offset(0L).build());
        assertThat(page.getItems()).hasSize(2);
        assertThat(page.getCount()).isEqualTo(3);
    }

    @Test
    void signInLimitQueriesCountOnlyRecentLiveSessionsOfTheirType() {
        // ANN gets password sessions that are fresh (two), two hours old, two days old and
        // deleted, plus one pending two-step session; another user on device-2 completes the data.
        repository.save(session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED));
        repository.save(session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED));
        repository.save(session(ANN, PHONE, SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION, PENDING));
        var old = session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED);
        old.setCreatedAt(Instant.now().minus(2, ChronoUnit.DAYS));
        repository.save(old);
        var twoHoursAgo = session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED);
        twoHoursAgo.setCreatedAt(Instant.now().minus(2, ChronoUnit.HOURS));
        repository.save(twoHoursAgo);
        var deleted = repository.save(session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED));
        repository.delete(deleted.getId());
        repository.save(session(LoginDetails.email("other@mail.test"), new ClientInfo("device-2", "10.0.0.2", null, null, null),
                SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED));

        // Expects 3 for both login and device: the two fresh sessions plus the two-hours-old one,
        // while the two-day-old, deleted and two-step sessions are left out.
        assertThat(repository.countByLoginDetailsAndTypeInHours(ANN, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)).isEqualTo(3);
        assertThat(repository.countSessionsByDeviceTokenAndTypeInDay("device-1", SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)).isEqualTo(3);
        assertThat(repository.countSessionsByIpAndTypeInDay("10.0.0.1", SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)).isEqualTo(2);
        // Four, because every type counts here: the pending two-step session joins the three
        // recent password sessions, while the old and deleted ones stay out.
        assertThat(repository.findByLoginDetailsInDay(ANN)).hasSize(4);
        assertThat(repository.findByClientInfoInDay(ClientInfo.builder().ip("10.0.0.2").build())).hasSize(1);
        // A ClientInfo with no fields set is expected to find nothing rather than every session.
        assertThat(repository.findByClientInfoInDay(new ClientInfo())).isEmpty();

        // Only the PENDING session is returned, and a client with another device id finds none.
        var pending = repository.findPendingByAuthData(ANN, PHONE).orElseThrow();
        assertThat(pending.getType()).isEqualTo(SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION);
        assertThat(repository.findPendingByAuthData(ANN, new ClientInfo("device-2", null, null, null, null))).isEmpty();
    }

    @Test
    void safeDeleteHidesTheSessionFromFinds() {
        var session = repository.save(session(ANN, PHONE, SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD, CREATED));

        // The first delete reports true and the repeat at the end reports false, since the session
        // is already marked deleted.
        assertThat(repository.delete(session.getId())).isTrue();

        assertThat(repository.findById(session.getId())).isEmpty();
        assertThat(repository.exist(session.getId())).isFalse();
        assertThat(repository.countSessionsByIpAndTypeInDay("10.0.0.1", SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)).isZero();
        // deleted(false) excludes the session, while deleted(true) returns exactly this one, still
        // stored with its flag set.
        assertThat(repository.find(AuthorizationSessionFilters.builder().deleted(false).build()).getCount()).isZero();
        assertThat(repository.find(AuthorizationSessionFilters.builder().deleted(true).build()).getItems())
                .singleElement().satisfies(s -> assertThat(s.isDeleted()).isTrue());
        assertThat(repository.delete(session.getId())).isFalse();
    }
}
