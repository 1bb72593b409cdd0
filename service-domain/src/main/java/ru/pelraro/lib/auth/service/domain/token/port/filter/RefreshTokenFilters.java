package ru.pelraro.lib.auth.service.domain.token.port.filter;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;

/**
 * Refresh token search criteria on top of the DeleteFilter fields; unset criteria stay null.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class RefreshTokenFilters extends DeleteFilter {
    private String credentialId;
    private RefreshTokenEntity.Status status;
}
