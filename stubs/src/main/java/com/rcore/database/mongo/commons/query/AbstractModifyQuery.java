// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.query;

import org.springframework.data.mongodb.core.FindAndModifyOptions;
import org.springframework.data.mongodb.core.query.Update;

/**
 * A query that also carries the update to apply to the documents it selects.
 */
public abstract class AbstractModifyQuery implements ExampleQuery {

    public abstract Update getUpdate();

    public abstract FindAndModifyOptions getModifyOptions();
}
