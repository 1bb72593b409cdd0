/*
 * Builds the MongoDB query behind findLastNotConfirmedForCredential. getCriteria joins the
 * login-detail matches with the device, status and not-deleted conditions under one AND, and
 * getQuery adds a descending createdAt order. Instances come from of and keep their inputs
 * unchanged, so the criteria are rebuilt on every call.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.query;

import com.rcore.database.mongo.commons.query.ExampleQuery;

import io.pelraro.common.mongo.util.DeletedCriteria;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

import static com.rcore.commons.utils.StringUtils.hasText;
import static org.springframework.data.mongodb.core.query.Criteria.where;

/**
 * Finds the not yet confirmed, not deleted codes sent for these login details (email and/or phone
 * number, whichever is set) to one device, newest first. Login details with neither set match no
 * code.
 */
public class FindLastNotConfirmedQuery implements ExampleQuery {

    private final LoginDetails loginDetails;

    private final String deviceId;

    @Override
    public Criteria getCriteria() {
        // loginDetails must be non-null, since both checks below dereference it. When email and
        // phone are both set, a code must match both, not either one.
        List<Criteria> criteriaList = new ArrayList<>();
        if (hasText(loginDetails.getEmail())) {
            criteriaList.add(where("email").is(loginDetails.getEmail()));
        }
        if (loginDetails.phoneNumberIsPresent()) {
            criteriaList.add(where("phoneNumber").is(loginDetails.getPhoneNumber().getValue()));
        }
        // Returning here keeps the device, status and deleted conditions from matching on their
        // own. Every MongoDB document has an _id, so this criterion matches nothing.
        if (criteriaList.isEmpty()) {
            return where("_id").exists(false);
        }
        // A null deviceId becomes an equality on null, which MongoDB also satisfies for documents
        // that have no deviceId field.
        criteriaList.add(where("deviceId").is(deviceId));
        criteriaList.add(where("confirmationStatus").is(ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED));
        criteriaList.add(DeletedCriteria.getNotDeletedCriteria());
        return new Criteria().andOperator(criteriaList.toArray(Criteria[]::new));
    }

    @Override
    public Query getQuery() {
        return new Query(getCriteria()).with(Sort.by(Sort.Direction.DESC, "createdAt"));
    }

    private FindLastNotConfirmedQuery(LoginDetails loginDetails, String deviceId) {
        this.loginDetails = loginDetails;
        this.deviceId = deviceId;
    }

    public static FindLastNotConfirmedQuery of(LoginDetails loginDetails, String deviceId) {
        return new FindLastNotConfirmedQuery(loginDetails, deviceId);
    }
}
