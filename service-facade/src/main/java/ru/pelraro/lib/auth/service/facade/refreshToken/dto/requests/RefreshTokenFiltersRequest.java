/*
 * Holds the criteria for searching refresh tokens by credential, status and deletion flag, on top
 * of the fields inherited from SearchFilters; Lombok generates the accessors, both constructors
 * and a builder.
 */
package ru.pelraro.lib.auth.service.facade.refreshToken.dto.requests;

import com.rcore.domain.commons.port.dto.SearchFilters;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.accessToken.dto.responses.AccessTokenResponse;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
public class RefreshTokenFiltersRequest extends SearchFilters {

  private String credentialId;
  /**
   * Typed with AccessTokenResponse.Status, not RefreshTokenResponse.Status, so values follow the
   * access token enum.
   */
  private AccessTokenResponse.Status status;
  /**
   * Boxed Boolean rather than primitive, so the field can be left null as a third state besides
   * true and false.
   */
  private Boolean isDeleted;
}
