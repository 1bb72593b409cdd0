// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.request;

import com.rcore.domain.commons.port.dto.SearchFilters;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Search request of the REST API: the paging, query and sorting of SearchFilters, read from the
 * request parameters.
 */
@SuperBuilder
@NoArgsConstructor
public class SearchApiRequest extends SearchFilters {
}
