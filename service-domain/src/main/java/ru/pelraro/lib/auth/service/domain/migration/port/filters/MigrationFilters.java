/*
 * Migration search filters that add no fields to SearchFilters, with a super-builder so inherited
 * filter fields can be set when one is built.
 */
package ru.pelraro.lib.auth.service.domain.migration.port.filters;

import com.rcore.domain.commons.port.dto.SearchFilters;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
public class MigrationFilters extends SearchFilters {
}
