/*
 * Persistence port for authorization sessions, keyed by String ids and queried through
 * AuthorizationSessionFilters on top of the inherited repository operations. Its extra methods
 * look up a pending session by login details and client info, count sessions of a given type per
 * device token, IP or login details, and list sessions by client info or login details.
 * CheckAuthLimitForLoginDetailsUseCase compares countByLoginDetailsAndTypeInHours against a
 * configured limit.
 */
package ru.pelraro.lib.auth.service.domain.auth.port;

import java.util.List;
import java.util.Optional;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;

public interface AuthorizationSessionRepository
    extends SafeDeleteCRUDRepository<
        String,
        AuthSessionEntity,
        AuthorizationSessionFilters
    > {
  Optional<AuthSessionEntity> findPendingByAuthData(
      LoginDetails loginDetails,
      ClientInfo clientInfo
  );

  Long countSessionsByDeviceTokenAndTypeInDay(
      String deviceToken,
      AuthSessionEntity.Type type
  );
  Long countSessionsByIpAndTypeInDay(
      String ip,
      AuthSessionEntity.Type type
  );
  /**
   * The caller unboxes this count in a >= comparison, so an implementation must return a number
   * rather than null.
   */
  Long countByLoginDetailsAndTypeInHours(
      LoginDetails loginDetails,
      AuthSessionEntity.Type type
  );
  List<AuthSessionEntity> findByClientInfoInDay(ClientInfo clientInfo);
  List<AuthSessionEntity> findByLoginDetailsInDay(LoginDetails loginDetails);

  void incrementAttempts(String sessionId);
}
