// Stand-in for the outside library com.rcore.database.mongo: only the members this project calls.
package com.rcore.database.mongo.commons.utils;

import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.util.StringUtils;

/**
 * Gives the collection name MongoTemplate uses for a document class: the @Document collection if
 * set, else the class's simple name with a lower-case first letter.
 */
public final class CollectionNameUtils {

    private CollectionNameUtils() {
    }

    public static String getCollectionName(Class<?> documentClass) {
        Document document = AnnotatedElementUtils.findMergedAnnotation(documentClass, Document.class);
        if (document != null && StringUtils.hasText(document.collection())) {
            return document.collection();
        }
        return StringUtils.uncapitalize(documentClass.getSimpleName());
    }
}
