/*
 * Persistence port for confirmation codes with String ids, queried through
 * ConfirmationCodeFilters, plus two lookups.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port;

import java.util.Optional;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;

public interface ConfirmationCodeRepository extends SafeDeleteCRUDRepository<String, ConfirmationCodeEntity, ConfirmationCodeFilters> {

    /**
     * Matches on login details and device id together and returns an empty Optional, not null,
     * when no unconfirmed code fits.
     */
    Optional<ConfirmationCodeEntity> findLastNotConfirmedForCredential(LoginDetails loginDetails, String deviceId);

    /**
     * Looks up the code tied to an auth session id; the result is empty if there is none.
     */
    Optional<ConfirmationCodeEntity> findCodeBySession(String authSessionId);

}
