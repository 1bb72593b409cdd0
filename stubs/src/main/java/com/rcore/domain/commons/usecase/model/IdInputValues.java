// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.Value;

/**
 * The id of the entity a use case works on.
 */
@Value(staticConstructor = "of")
public class IdInputValues<ID> implements UseCase.InputValues {
    ID id;
}
