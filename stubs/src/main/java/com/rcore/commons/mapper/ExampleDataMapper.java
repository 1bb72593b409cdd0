// Stand-in for the outside library com.rcore.commons.mapper: only the members this project calls.
package com.rcore.commons.mapper;

/**
 * Two-way mapping between I (e.g. a domain entity) and O (e.g. its stored document).
 */
public interface ExampleDataMapper<I, O> {
    O map(I input);

    I inverseMap(O output);
}
