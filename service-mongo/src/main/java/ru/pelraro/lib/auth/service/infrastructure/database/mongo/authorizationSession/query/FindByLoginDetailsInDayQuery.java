/*
 * Builds MongoDB criteria for sessions with one set of login values over the past day.
 * loginDetailsCriteria is package-private and static so that the type query and the
 * pending-confirmation query reuse the same login match.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * Finds sessions with the given login details created in the last 24 hours and not marked
 * deleted.
 */
public class FindByLoginDetailsInDayQuery implements ExampleQuery {

    private final LoginDetails loginDetails;

    @Override
    public Criteria getCriteria() {
        // The 24-hour cutoff is taken from Instant.now() on each call, so it slides forward with
        // time.
        return new Criteria().andOperator(
                loginDetailsCriteria(loginDetails),
                where("createdAt").gte(Instant.now().minus(1, ChronoUnit.DAYS)),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }

    /**
     * Matches every login value that is set (email, username, phone number value). Login details
     * with none set match no session.
     */
    static Criteria loginDetailsCriteria(LoginDetails loginDetails) {
        List<Criteria> criteriaList = new ArrayList<>();
        // hasText skips blank email and username values; the phone number is checked through
        // phoneNumberIsPresent instead.
        if (hasText(loginDetails.getEmail())) {
            criteriaList.add(where("email").is(loginDetails.getEmail()));
        }
        if (hasText(loginDetails.getUsername())) {
            criteriaList.add(where("username").is(loginDetails.getUsername()));
        }
        if (loginDetails.phoneNumberIsPresent()) {
            // Only the number value is compared, so the same number stored with a different
            // country code still matches.
            criteriaList.add(where("phoneNumber").is(loginDetails.getPhoneNumber().getValue()));
        }
        // Given values are ANDed: email e plus username u matches only sessions holding both. With
        // no value given, _id-not-exists matches nothing, because every document has an _id.
        return !criteriaList.isEmpty()
                ? new Criteria().andOperator(criteriaList.toArray(Criteria[]::new))
                : where("_id").exists(false);
    }

    private FindByLoginDetailsInDayQuery(LoginDetails loginDetails) {
        this.loginDetails = loginDetails;
    }

    public static FindByLoginDetailsInDayQuery of(LoginDetails loginDetails) {
        return new FindByLoginDetailsInDayQuery(loginDetails);
    }
}
