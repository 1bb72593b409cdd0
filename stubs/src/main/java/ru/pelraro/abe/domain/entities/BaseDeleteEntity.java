// Stand-in for the outside library ru.pelraro.abe.domain.entities: only the members this project calls.
package ru.pelraro.abe.domain.entities;

import com.rcore.domain.commons.entity.BaseEntity;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Entity that is deleted safely: deletion only sets the deleted flag (accessors isDeleted/setDeleted).
 */
@Getter
@Setter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@SuperBuilder
@NoArgsConstructor
public abstract class BaseDeleteEntity<ID> extends BaseEntity<ID> {
    protected boolean isDeleted;
}
