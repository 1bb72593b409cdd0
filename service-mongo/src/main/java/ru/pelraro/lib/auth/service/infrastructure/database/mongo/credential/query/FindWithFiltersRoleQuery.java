/*
 * Builds a Mongo criterion selecting non-deleted credentials that hold any of the roles named in a
 * SearchByRoleFilters request. The role list is captured at construction and converted only when
 * getCriteria is called. The rest of the request goes to AbstractExampleQuery.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.query;

import com.rcore.database.mongo.commons.query.AbstractExampleQuery;

import io.pelraro.common.mongo.util.IsDeletedCriteria;

import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.springframework.data.mongodb.core.query.Criteria;

import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.role.model.RoleDoc;

public class FindWithFiltersRoleQuery extends AbstractExampleQuery {

    private final List<RoleEntity> roles;

    public FindWithFiltersRoleQuery(SearchByRoleFilters request) {
        super(request);
        // The list is held by reference, so a null list fails only later, with a
        // NullPointerException when getCriteria streams it.
        roles = request.getRoles();
    }

    @Override
    public Criteria getCriteria() {
        // Each role becomes a RoleDoc carrying only its id converted to an ObjectId, and
        // "roles.role" must be in that list. An id that is not a valid ObjectId string makes the
        // ObjectId constructor throw IllegalArgumentException. An empty role list gives an empty
        // $in, which matches no document.
        return new Criteria().andOperator(
                Criteria.where("roles.role").in(roles.stream()
                        .map(it -> RoleDoc.builder()
                                .id(new ObjectId(it.getId()))
                                .build())
                        .collect(Collectors.toList())),
                IsDeletedCriteria.getNotDeletedCriteria()
        );
    }
}
