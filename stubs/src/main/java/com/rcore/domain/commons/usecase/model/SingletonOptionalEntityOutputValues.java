// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

import java.util.Optional;

import lombok.Value;

/**
 * The entity a lookup found, or empty.
 */
@Value
public class SingletonOptionalEntityOutputValues<E> implements UseCase.OutputValues {
    Optional<E> entity;

    public static <E> SingletonOptionalEntityOutputValues<E> of(Optional<E> entity) {
        return new SingletonOptionalEntityOutputValues<>(entity == null ? Optional.empty() : entity);
    }
}
