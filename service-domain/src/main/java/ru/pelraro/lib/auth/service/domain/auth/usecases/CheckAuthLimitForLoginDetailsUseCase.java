/*
 * Enforces a per-login-details rate limit on authorization sessions before a new one is started.
 * It loads the service preferences and resolves the confirmation code type. It then counts
 * existing sessions of the requested session type for the given login details. When that count
 * reaches the limit configured for the code type and login type, it throws an exception specific
 * to phone number, email or username logins. Otherwise it returns an empty result. The repository
 * count and the preference lookup run on every call, so the check reflects the current stored
 * sessions and settings.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.VoidInputValues;
import com.rcore.domain.commons.usecase.model.VoidOutputValues;

import lombok.AllArgsConstructor;
import lombok.Value;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.EmailAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.PhoneNumberAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.UsernameAttemptsLimitIsReachedException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;

@AllArgsConstructor
public class CheckAuthLimitForLoginDetailsUseCase
  extends UseCase<CheckAuthLimitForLoginDetailsUseCase.InputValues, VoidOutputValues> {
  private final GetServicePreferenceUseCase getSettings;
  private final AuthorizationSessionRepository authorizationSessionRepository;
  private final DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver;

  @Override
  public VoidOutputValues execute(InputValues inputValues) {
    // Preferences are read fresh each time, so changed limits apply on the next check without
    // restarting.
    ServicePreferenceEntity settings = getSettings.execute(new VoidInputValues()).getValue();
    // The resolved type, not the raw input, selects the limit below.
    ConfirmationCodeEntity.Type codeType = defaultConfirmationCodeTypeResolver.resolve(inputValues.getConfirmationCodeType());
    Long authByLoginDetails =
        authorizationSessionRepository.countByLoginDetailsAndTypeInHours(
            inputValues.getLoginDetails(),
            inputValues.getType()
        );

    // Uses >= on the count of existing sessions: with a limit of 3, a count of 2 passes and allows
    // a third session, while a count of 3 throws.
    if (authByLoginDetails
            >= settings.getConfirmationCodeLimit(
            codeType,
            inputValues.getLoginType()
        )) {
      // Only these three login types map to an exception; any other value falls through and the
      // method returns normally even when the limit is reached.
      if (inputValues.getLoginType().equals(AuthSessionEntity.LoginType.PHONE_NUMBER))
        throw new PhoneNumberAttemptsLimitIsReachedException();
      if (inputValues.getLoginType().equals(AuthSessionEntity.LoginType.EMAIL))
        throw new EmailAttemptsLimitIsReachedException();
      if (inputValues.getLoginType().equals(AuthSessionEntity.LoginType.USERNAME))
        throw new UsernameAttemptsLimitIsReachedException();
    }
    return new VoidOutputValues();
  }

  /**
   * Immutable input with private final fields, created as InputValues.of(loginDetails,
   * confirmationCodeType, loginType, type) in declaration order.
   */
  @Value(staticConstructor = "of")
  public static class InputValues implements UseCase.InputValues {
    LoginDetails loginDetails;
    ConfirmationCodeEntity.Type confirmationCodeType;
    AuthSessionEntity.LoginType loginType;
    AuthSessionEntity.Type type;
  }
}
