// Stand-in for the outside library com.rcore.domain.commons.port.dto: only the members this project calls.
package com.rcore.domain.commons.port.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * One page of found items and the total count of matches.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SearchResult<T> {
    private List<T> items;
    private Long count;

    public static <T> SearchResult<T> withItemsAndCount(List<T> items, Long count) {
        return new SearchResult<>(items, count);
    }
}
