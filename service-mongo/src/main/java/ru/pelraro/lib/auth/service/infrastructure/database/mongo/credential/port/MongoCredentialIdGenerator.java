/*
 * Registers a Spring component that produces credential ids as Mongo ObjectIds, taking all
 * behaviour from ObjectIdGenerator and adding none.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.credential.port;

import com.rcore.database.mongo.commons.port.impl.ObjectIdGenerator;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;

@Component
public class MongoCredentialIdGenerator extends ObjectIdGenerator implements CredentialIdGenerator<ObjectId> {
}
