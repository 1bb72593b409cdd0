// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.Value;

/**
 * One value given to a use case.
 */
@Value(staticConstructor = "of")
public class SingleInput<T> implements UseCase.InputValues {
    T value;
}
