/*
 * Carries criteria for searching access tokens: credential, originating refresh token and status,
 * on top of the inherited SearchFilters, with Lombok-generated accessors, constructors and a
 * builder covering parent fields.
 */
package ru.pelraro.lib.auth.service.facade.accessToken.dto.requests;

import com.rcore.domain.commons.port.dto.SearchFilters;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class AccessTokenFiltersRequest extends SearchFilters {
    private String credentialId;
    private String createByRefreshTokenId;
    /**
     * Typed with the Status enum nested in the response DTO, not a separate request enum.
     */
    private AccessTokenResponse.Status status;
}
