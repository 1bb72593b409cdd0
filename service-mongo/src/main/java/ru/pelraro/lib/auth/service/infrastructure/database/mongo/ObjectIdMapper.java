/*
 * Converts between MongoDB ObjectId values and their string form: map renders an id as text, and
 * inverseMap builds an ObjectId back from that text.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import com.rcore.commons.mapper.ExampleDataMapper;

import org.bson.types.ObjectId;
import org.springframework.stereotype.Component;

@Component
public class ObjectIdMapper implements ExampleDataMapper<ObjectId, String> {

    @Override
    public ObjectId inverseMap(String value) {
        return new ObjectId(value);
    }

    @Override
    public String map(ObjectId id) {
        return id.toString();
    }
}
