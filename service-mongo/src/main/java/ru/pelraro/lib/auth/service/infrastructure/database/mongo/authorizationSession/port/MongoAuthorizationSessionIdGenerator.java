/*
 * Registers an AuthorizationSessionIdGenerator over ObjectId with an empty body, so its id
 * handling is inherited from ObjectIdGenerator; AuthorizationSessionDocMapper depends on this
 * generator type.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.port;

import com.rcore.database.mongo.commons.port.impl.ObjectIdGenerator;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionIdGenerator;

@Component
public class MongoAuthorizationSessionIdGenerator extends ObjectIdGenerator implements AuthorizationSessionIdGenerator<ObjectId> {
}
