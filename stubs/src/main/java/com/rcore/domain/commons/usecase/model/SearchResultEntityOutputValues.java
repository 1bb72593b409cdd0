// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.UseCase;

import lombok.Value;

/**
 * The page of entities a search found, with the total count.
 */
@Value(staticConstructor = "of")
public class SearchResultEntityOutputValues<E> implements UseCase.OutputValues {
    SearchResult<E> result;
}
