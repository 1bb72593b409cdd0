// Stand-in for the outside library com.rcore.domain.commons.port.dto: only the members this project calls.
package com.rcore.domain.commons.port.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * Paging, free-text query and sorting of a search. Unset paging gives the first 20 items, newest
 * id first.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class SearchFilters {
    @Builder.Default
    protected Long limit = 20L;
    @Builder.Default
    protected Long offset = 0L;
    protected String query;
    @Builder.Default
    protected String sortName = "id";
    @Builder.Default
    protected SortDirection sortDirection = SortDirection.DESC;

    public enum SortDirection {
        ASC, DESC
    }
}
