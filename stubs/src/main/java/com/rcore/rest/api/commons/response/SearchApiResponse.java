// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

/**
 * One page of found items and the total count of matches, as the REST API returns it.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SearchApiResponse<T> {
    private List<T> items;
    private Long count;

    public static <T> SearchApiResponse<T> withItemsAndCount(List<T> items, Long count) {
        return new SearchApiResponse<>(items, count);
    }
}
