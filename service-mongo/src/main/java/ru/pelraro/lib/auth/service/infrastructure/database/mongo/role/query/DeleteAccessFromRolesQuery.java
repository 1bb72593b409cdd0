/*
 * Describes a modify operation that pulls one access id from the accessIds list of roles matching
 * the not-deleted criteria. Removing an access can therefore detach it from roles in a single
 * update.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.query;

import com.rcore.database.mongo.commons.query.AbstractModifyQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Update;

public class DeleteAccessFromRolesQuery extends AbstractModifyQuery {

    private final String accessId;

    @Override
    public Update getUpdate() {
        // MongoDB's pull removes every occurrence of the value from the array. A role that lacks
        // the id is left unchanged.
        return new Update().pull("accessIds", accessId);
    }

    @Override
    public FindAndModifyOptions getModifyOptions() {
        return null;
    }

    @Override
    public Criteria getCriteria() {
        return IsDeletedCriteria.getNotDeletedCriteria();
    }

    private DeleteAccessFromRolesQuery(String accessId) {
        this.accessId = accessId;
    }

    public static DeleteAccessFromRolesQuery of(String accessId) {
        return new DeleteAccessFromRolesQuery(accessId);
    }
}
