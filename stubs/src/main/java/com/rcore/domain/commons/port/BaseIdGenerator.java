// Stand-in for the outside library com.rcore.domain.commons.port: only the members this project calls.
package com.rcore.domain.commons.port;

import com.rcore.domain.commons.exception.InvalidIdException;

/**
 * Makes new entity ids (as the String the domain keeps) and parses them back to the storage id type T.
 */
public interface BaseIdGenerator<T> {
    String generate();

    T parse(String id) throws InvalidIdException;
}
