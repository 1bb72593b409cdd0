/*
 * Keeps confirmation codes in the shared ordered map and finds them through the authorization
 * session each code points to.
 */
package ru.pelraro.lib.auth.service.domain.support;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter.ConfirmationCodeFilters;

public class InMemoryConfirmationCodeRepository extends InMemoryRepository<ConfirmationCodeEntity, ConfirmationCodeFilters> implements ConfirmationCodeRepository {

    /**
     * The last stored NOT_CONFIRMED code whose session has these login details and device id.
     */
    @Override
    public Optional<ConfirmationCodeEntity> findLastNotConfirmedForCredential(LoginDetails loginDetails, String deviceId) {
        // Keeping the second element of each pair in reduce returns the last match in insertion
        // order. The device id comes from the code's session, and loginDetails and deviceId must
        // not be null.
        return store.values().stream()
                .filter(c -> c.getConfirmationStatus() == ConfirmationCodeEntity.ConfirmationStatus.NOT_CONFIRMED)
                .filter(c -> loginDetails.equals(c.getAuthSession().getLoginDetails())
                        && deviceId.equals(c.getAuthSession().getClientInfo().getDeviceId()))
                .reduce((first, second) -> second);
    }

    @Override
    public Optional<ConfirmationCodeEntity> findCodeBySession(String authSessionId) {
        // Uses the same last-match rule. If codes "c-1" and then "c-2" were saved for session
        // "s-1", "c-2" is returned. Saving "c-1" again keeps its first position, so "c-2" still
        // wins.
        return store.values().stream()
                .filter(c -> authSessionId.equals(c.getAuthSession().getId()))
                .reduce((first, second) -> second);
    }
}
