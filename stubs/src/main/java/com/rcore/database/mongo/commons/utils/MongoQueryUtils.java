// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.utils;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.springframework.data.mongodb.core.query.Criteria;

public final class MongoQueryUtils {

    private MongoQueryUtils() {
    }

    /**
     * Matches documents where any of the fields contains the text, ignoring case. The text is
     * matched literally, not as a pattern.
     */
    public static Criteria generateQueryRegEXCriteria(String query, String... fields) {
        Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
        return new Criteria().orOperator(Arrays.stream(fields)
                .map(field -> Criteria.where(field).regex(pattern))
                .toArray(Criteria[]::new));
    }
}
