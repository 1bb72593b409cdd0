// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.port.impl;

import com.rcore.domain.commons.exception.InvalidIdException;
import com.rcore.domain.commons.port.BaseIdGenerator;

import org.bson.types.ObjectId;

/**
 * Ids as MongoDB ObjectIds: new ones as their 24-hex-digit string, parsed back to ObjectId.
 */
public class ObjectIdGenerator implements BaseIdGenerator<ObjectId> {

    @Override
    public String generate() {
        return new ObjectId().toHexString();
    }

    @Override
    public ObjectId parse(String id) throws InvalidIdException {
        if (id == null || !ObjectId.isValid(id)) {
            throw new InvalidIdException(id);
        }
        return new ObjectId(id);
    }
}
