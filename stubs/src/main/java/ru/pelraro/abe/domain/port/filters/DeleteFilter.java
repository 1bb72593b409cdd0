// Stand-in for the outside library ru.pelraro.abe.domain.port.filters: only the members this project calls.
package ru.pelraro.abe.domain.port.filters;

import com.rcore.domain.commons.port.dto.SearchFilters;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * Search filters of safely deleted entities: deleted true/false keeps only deleted/not deleted
 * ones, null keeps both.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class DeleteFilter extends SearchFilters {
    protected Boolean deleted;
}
