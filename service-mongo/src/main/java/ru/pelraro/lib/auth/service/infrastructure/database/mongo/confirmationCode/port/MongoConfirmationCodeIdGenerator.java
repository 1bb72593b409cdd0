/*
 * Registers, as a Spring component, an ObjectId-based generator for the confirmation code id port;
 * all of its behaviour is inherited from ObjectIdGenerator.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.confirmationCode.port;

import com.rcore.database.mongo.commons.port.impl.ObjectIdGenerator;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeIdGenerator;

@Component
public class MongoConfirmationCodeIdGenerator extends ObjectIdGenerator implements ConfirmationCodeIdGenerator<ObjectId> {
}
