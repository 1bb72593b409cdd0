// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.Value;

/**
 * The filters of a search.
 */
@Value(staticConstructor = "of")
public class FiltersInputValues<F> implements UseCase.InputValues {
    F filters;
}
