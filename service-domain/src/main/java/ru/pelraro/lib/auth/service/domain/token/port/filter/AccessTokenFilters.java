package ru.pelraro.lib.auth.service.domain.token.port.filter;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;

/**
 * Access token search criteria; unset criteria stay null. Access tokens share the refresh token
 * status enum.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class AccessTokenFilters extends DeleteFilter {
    private String credentialId;
    private String createByRefreshTokenId;
    private RefreshTokenEntity.Status status;
}
