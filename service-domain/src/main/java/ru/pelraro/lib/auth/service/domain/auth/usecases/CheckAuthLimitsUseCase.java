/*
 * Enforces rate limits on authentication attempts before a session goes ahead, and throws an
 * exception at the first limit that is reached. It reads the service preferences once, then asks
 * the session repository for counts of past sessions. There are up to three checks, in fixed
 * order: an hourly count per login details (only for one-step password sessions), then a daily
 * count per device ID, then a daily count per IP. Returning the empty output means every limit
 * passed.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidInputValues;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.DeviceIdAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.IpV4AttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PasswordValidationAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

public class CheckAuthLimitsUseCase extends UseCase<CheckAuthLimitsUseCase.InputValues, VoidOutputValues> {

    private final AuthorizationSessionRepository authorizationSessionRepository;
    /**
     * Queried once at the start of each execute, so all three limits in one call come from the
     * same settings snapshot.
     */
    private final GetServicePreferenceUseCase getSettings;

    @Override
    public VoidOutputValues execute(InputValues input) {
        ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();

        // Only one-step password sessions are counted against the hourly limit per login details;
        // every other session type goes straight to the device and IP checks.
        if (input.getType().equals(AuthSessionEntity.Type.SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD)) {
            Long authByLoginDetails = authorizationSessionRepository.countByLoginDetailsAndTypeInHours(
                    input.getLoginDetails(),
                    input.getType()
            );

            // The password attempt limit holds for every username, "microservice" too, so its password
            // cannot be guessed without end; that username is spared only the device and IP limits.
            if (authByLoginDetails >= settings.getPasswordValidationHourAttemptLimitsByLoginType(input.getLoginType())) {
                throw new PasswordValidationAttemptsLimitIsReachedException();
            }
        }


        Long authByDeviceTokenCount = authorizationSessionRepository.countSessionsByDeviceTokenAndTypeInDay(
                input.getClientInfo().getDeviceId(),
                input.getType()
        );

        // The comparison is >=, so a limit of N blocks once N sessions already exist that day:
        // with a limit of 3, a count of 3 throws and a count of 2 passes. The count is queried
        // even for the exempt username.
        if (authByDeviceTokenCount >= settings.getDeviceTokenLimit(input.getType(), input.getLoginType()) && !"microservice".equals(input.loginDetails.getUsername())) {
            throw new DeviceIdAttemptsLimitIsReachedException();
        }

        Long authByIpCount = authorizationSessionRepository.countSessionsByIpAndTypeInDay(
                input.getClientInfo().getIp(),
                input.getType()
        );

        // Same rule as the device check, keyed by client IP; it is reached only after the device
        // check passed.
        if (authByIpCount >= settings.getIpLimit(input.getType(), input.getLoginType()) && !"microservice".equals(input.loginDetails.getUsername())) {
            throw new IpV4AttemptsLimitIsReachedException();
        }

        return new VoidOutputValues();
    }

    public CheckAuthLimitsUseCase(AuthorizationSessionRepository authorizationSessionRepository, GetServicePreferenceUseCase getSettings) {
        this.authorizationSessionRepository = authorizationSessionRepository;
        this.getSettings = getSettings;
    }

    /**
     * Built through the static of factory, with arguments in field order: login details, session
     * type, login type, confirmation code type, client info.
     */
    @Value
    @AllArgsConstructor(staticName = "of")
    public static class InputValues implements UseCase.InputValues {
        LoginDetails loginDetails;
        AuthSessionEntity.Type type;
        AuthSessionEntity.LoginType loginType;
        ConfirmationCodeEntity.Type confirmationCodeType;
        ClientInfo clientInfo;
    }
}
