// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.Value;

/**
 * The one entity a use case gives back.
 */
@Value(staticConstructor = "of")
public class SingletonEntityOutputValues<E> implements UseCase.OutputValues {
    E entity;
}
