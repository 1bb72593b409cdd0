/*
 * Registers ObjectIdGenerator as the Spring component for service preference ids, inheriting its
 * behaviour unchanged with ObjectId as the id type.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.preference.port;

import com.rcore.database.mongo.commons.port.impl.ObjectIdGenerator;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.preference.port.ServicePreferenceIdGenerator;

@Component
public class MongoServicePreferenceIdGenerator extends ObjectIdGenerator implements ServicePreferenceIdGenerator<ObjectId> {
}
