/*
 * Mutable criteria object for querying authorization sessions, extending the fields of
 * DeleteFilter. Lombok generates getters, setters, a no-arg constructor and a SuperBuilder, so a
 * filter can be built fluently with both the parent's and these fields. The fields cover the
 * session's status, type and login type, the client, a credential id, a role code, the
 * confirmation code type and an Instant range.
 */
package ru.pelraro.lib.auth.service.domain.auth.port.filter;

import java.time.Instant;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder
public class AuthorizationSessionFilters extends DeleteFilter {
  private Boolean isRegistrationAllowed;
  private ConfirmationCodeEntity.Type confirmationCodeType;
  private String roleCode;
  private AuthSessionEntity.Status status;
  private AuthSessionEntity.Type type;
  private AuthSessionEntity.LoginType loginType;
  private ClientInfo clientInfo;
  private String credentialId;
  private Instant dateFrom;
  private Instant dateTo;
}
