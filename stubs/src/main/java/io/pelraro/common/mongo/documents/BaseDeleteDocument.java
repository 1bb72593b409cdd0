// Stand-in for the outside library io.pelraro.common.mongo: only the members this project calls.
package io.pelraro.common.mongo.documents;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.bson.types.ObjectId;
import org.springframework.data.annotation.Id;

/**
 * A document with an ObjectId, timestamps and a safe-delete flag (stored as "deleted" unless a
 * subclass maps it to another name).
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public abstract class BaseDeleteDocument {

    @Id
    protected ObjectId id;

    protected Instant createdAt;

    protected Instant updatedAt;

    protected boolean deleted;
}
