// Stand-in for the outside library com.rcore.domain.commons.entity: only the members this project calls.
package com.rcore.domain.commons.entity;

import java.time.Instant;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Base of every domain entity: its id and the creation/update instants, both set to "now" for a
 * new entity.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
@SuperBuilder
@NoArgsConstructor
public abstract class BaseEntity<ID> {
    protected ID id;
    @Builder.Default
    protected Instant createdAt = Instant.now();
    @Builder.Default
    protected Instant updatedAt = Instant.now();
}
