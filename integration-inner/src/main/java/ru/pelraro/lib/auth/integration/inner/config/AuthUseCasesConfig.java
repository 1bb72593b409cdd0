/*
 * Registers the authentication use cases as Spring beans and hands each one its collaborators,
 * which Spring injects by type from other beans. The three password-login beans share one class
 * and differ only in the lambda that turns login details into a credential lookup by phone number,
 * email or username. The two sign-up-start beans work the same way. Sign-up confirmation takes no
 * lookup lambda and is built once. The six session-deletion beans share DeleteAuthSessionUseCase
 * and differ in the lambda that picks the sessions to delete: one uses the session id, and the
 * rest use findByLoginDetailsInDay or findByClientInfoInDay on the repository.
 */
package ru.pelraro.lib.auth.integration.inner.config;

import com.rcore.commons.utils.EmailValidator;
import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.PhoneNumberValidator;

import java.util.Collections;
import java.util.Optional;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.exceptions.AuthorizationSessionNotFoundException;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.usecases.CheckAuthLimitForLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.InitSignUpUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.PasswordAuthUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.SignUpConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ConfirmErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.DeleteAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ExpireAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingAuthSessionByAuthDataUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindPendingOrCreateAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.InitErrorAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.PendingConfirmationAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.SuccessAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ConfirmConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.CreateConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.ExpireConfirmationCodeUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.usecases.FindCodeBySessionUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ConfirmLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetTTLForAuthWithConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.token.usecases.CreateTokenPairUseCase;

/**
 * Several beans here share a type: three PasswordAuthUseCase, two InitSignUpUseCase and six
 * DeleteAuthSessionUseCase. An injection point asking for one of these types must pick a bean by
 * name, because Spring cannot choose among same-type beans by type alone.
 */
@Configuration
public class AuthUseCasesConfig {
  /**
   * The explicit bean name equals the method name, which Spring would use anyway. Callers qualify
   * on this name to get the phone-number variant.
   */
  @Bean(value = "phoneNumberPasswordAuthorizationUseCase")
  public PasswordAuthUseCase phoneNumberPasswordAuthorizationUseCase(
      CreateCredentialUseCase createCredentialUseCase,
      AddRoleToCredentialUseCase addRoleToCredentialUseCase,
      FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumberUseCase,
      FindPendingOrCreateAuthSessionUseCase findPendingOrCreateAuthSessionUseCase,
      ErrorAuthSessionUseCase errorAuthSessionUseCase,
      SuccessAuthSessionUseCase successAuthSessionUseCase,
      CreateTokenPairUseCase createTokenPairUseCase,
      RoleResolver roleResolver,
      PasswordCryptographer passwordCryptographer,
      PhoneNumberValidator phoneNumberValidator) {

    // The first argument is the credential lookup. It unwraps the phone number object with
    // getValue(), runs the find-by-phone use case and returns the output's getValue(). The
    // remaining arguments are positional and follow the constructor's order, not this method's
    // parameter order: the role resolver comes before the token-pair use case. Any reordering must
    // track the constructor.
    return new PasswordAuthUseCase(
        loginDetails -> findCredentialByPhoneNumberUseCase
            .execute(FindCredentialByPhoneNumberUseCase.InputValues.of(loginDetails.getPhoneNumber().getValue()))
            .getValue(),
        findPendingOrCreateAuthSessionUseCase,
        errorAuthSessionUseCase,
        successAuthSessionUseCase,
        roleResolver,
        createTokenPairUseCase,
        passwordCryptographer,
        phoneNumberValidator,
        createCredentialUseCase,
        addRoleToCredentialUseCase
    );
  }

  /**
   * Email variant. It takes the same collaborators as the phone-number bean, including the
   * phone-number validator, and changes only the lookup.
   */
  @Bean(value = "emailPasswordAuthorizationUseCase")
  public PasswordAuthUseCase emailPasswordAuthorizationUseCase(
      CreateCredentialUseCase createCredentialUseCase,
      AddRoleToCredentialUseCase addRoleToCredentialUseCase,
      FindCredentialByEmailUseCase findCredentialByEmailUseCase,
      FindPendingOrCreateAuthSessionUseCase findPendingOrCreateAuthSessionUseCase,
      ErrorAuthSessionUseCase errorAuthSessionUseCase,
      SuccessAuthSessionUseCase successAuthSessionUseCase,
      CreateTokenPairUseCase createTokenPairUseCase,
      RoleResolver roleResolver,
      PasswordCryptographer passwordCryptographer,
      PhoneNumberValidator phoneNumberValidator) {

    // The email from getEmail() goes to the find-by-email use case as it is, with no unwrapping
    // step as the phone number has above.
    return new PasswordAuthUseCase(
        loginDetails -> findCredentialByEmailUseCase
            .execute(FindCredentialByEmailUseCase.InputValues.of(loginDetails.getEmail()))
            .getValue(),
        findPendingOrCreateAuthSessionUseCase,
        errorAuthSessionUseCase,
        successAuthSessionUseCase,
        roleResolver,
        createTokenPairUseCase,
        passwordCryptographer,
        phoneNumberValidator,
        createCredentialUseCase,
        addRoleToCredentialUseCase
    );
  }

  /**
   * Username variant, built the same way as the other two password beans.
   */
  @Bean(value = "usernamePasswordAuthorizationUseCase")
  public PasswordAuthUseCase usernamePasswordAuthorizationUseCase(
      CreateCredentialUseCase createCredentialUseCase,
      AddRoleToCredentialUseCase addRoleToCredentialUseCase,
      FindCredentialByUsernameUseCase findCredentialByUsernameUseCase,
      FindPendingOrCreateAuthSessionUseCase findPendingOrCreateAuthSessionUseCase,
      ErrorAuthSessionUseCase errorAuthSessionUseCase,
      SuccessAuthSessionUseCase successAuthSessionUseCase,
      CreateTokenPairUseCase createTokenPairUseCase,
      RoleResolver roleResolver,
      PasswordCryptographer passwordCryptographer,
      PhoneNumberValidator phoneNumberValidator) {


    // Looks up the credential by getUsername(). The other arguments match the two password beans
    // above exactly, so a change to the PasswordAuthUseCase constructor must be made in all three.
    return new PasswordAuthUseCase(
        loginDetails -> findCredentialByUsernameUseCase
            .execute(FindCredentialByUsernameUseCase.InputValues.of(loginDetails.getUsername()))
            .getValue(),
        findPendingOrCreateAuthSessionUseCase,
        errorAuthSessionUseCase,
        successAuthSessionUseCase,
        roleResolver,
        createTokenPairUseCase,
        passwordCryptographer,
        phoneNumberValidator,
        createCredentialUseCase,
        addRoleToCredentialUseCase
    );
  }

  /**
   * No explicit name is given, so the bean takes the method name, initSignUpByPhoneNumberUseCase.
   * Injection points use that name to tell it apart from the email variant.
   */
  @Bean
  public InitSignUpUseCase initSignUpByPhoneNumberUseCase(FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumberUseCase,
      FindPendingOrCreateAuthSessionUseCase findPendingOrCreateAuthSessionUseCase,
      InitErrorAuthSessionUseCase initErrorAuthSessionUseCase,
      PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession,
      RoleResolver roleResolver,
      DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
      GetTTLForAuthWithConfirmationUseCase getTTLForAuthWithConfirmationUseCase,
      CreateConfirmationCodeUseCase createConfirmationCodeUseCase,
      CheckAuthLimitForLoginDetailsUseCase checkAuthLimitForLoginDetailsUseCase,
      PhoneNumberValidator phoneNumberValidator,
      EmailValidator emailValidator,
      FindCodeBySessionUseCase findCodeBySession) {

    // The lookup lambda is the same as the phone-number password bean's. The other eleven
    // collaborators are passed positionally in the order the constructor declares them.
    return new InitSignUpUseCase(loginDetails -> findCredentialByPhoneNumberUseCase
        .execute(FindCredentialByPhoneNumberUseCase.InputValues.of(loginDetails.getPhoneNumber().getValue()))
        .getValue(), findPendingOrCreateAuthSessionUseCase, initErrorAuthSessionUseCase, pendingConfirmationAuthSession, roleResolver,
        defaultConfirmationCodeTypeResolver, getTTLForAuthWithConfirmationUseCase, createConfirmationCodeUseCase,
        checkAuthLimitForLoginDetailsUseCase, phoneNumberValidator, emailValidator, findCodeBySession);


  }

  /**
   * Email variant of sign-up start, registered under the name initSignUpByEmailUseCase.
   */
  @Bean
  public InitSignUpUseCase initSignUpByEmailUseCase(FindCredentialByEmailUseCase findCredentialByEmailUseCase,
      FindPendingOrCreateAuthSessionUseCase findPendingOrCreateAuthSessionUseCase,
      InitErrorAuthSessionUseCase initErrorAuthSessionUseCase,
      PendingConfirmationAuthSessionUseCase pendingConfirmationAuthSession,
      RoleResolver roleResolver,
      DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
      GetTTLForAuthWithConfirmationUseCase getTTLForAuthWithConfirmationUseCase,
      CreateConfirmationCodeUseCase createConfirmationCodeUseCase,
      CheckAuthLimitForLoginDetailsUseCase checkAuthLimitForLoginDetailsUseCase,
      PhoneNumberValidator phoneNumberValidator,
      EmailValidator emailValidator,
      FindCodeBySessionUseCase findCodeBySession) {
    // Only the lookup differs from the phone-number bean: the email goes to the find-by-email use
    // case unchanged, and the output's getValue() is returned.
    return new InitSignUpUseCase(loginDetails -> findCredentialByEmailUseCase
        .execute(FindCredentialByEmailUseCase.InputValues.of(
            loginDetails.getEmail()))
        .getValue(), findPendingOrCreateAuthSessionUseCase, initErrorAuthSessionUseCase, pendingConfirmationAuthSession, roleResolver,
        defaultConfirmationCodeTypeResolver, getTTLForAuthWithConfirmationUseCase, createConfirmationCodeUseCase,
        checkAuthLimitForLoginDetailsUseCase, phoneNumberValidator, emailValidator, findCodeBySession);

  }

  /**
   * Takes no credential lookup, so it is the only bean of this type here and injection by type
   * alone is unambiguous.
   */
  @Bean
  public SignUpConfirmationUseCase signUpConfirmationUseCase(FindPendingAuthSessionByAuthDataUseCase findPendingAuthSessionByAuthData,
      ConfirmErrorAuthSessionUseCase confirmErrorAuthSession,
      ConfirmAuthSessionUseCase confirmAuthSession,
      ExpireAuthSessionUseCase expireAuthSession,
      ExpireConfirmationCodeUseCase expireConfirmationCode,
      ConfirmConfirmationCodeUseCase confirmConfirmationCode,
      CreateTokenPairUseCase createTokenPair,
      CreateCredentialUseCase createCredential,
      AddRoleToCredentialUseCase addRoleToCredential,
      PhoneNumberValidator phoneNumberValidator,
      EmailValidator emailValidator,
      ConfirmLoginDetailsUseCase confirmLoginDetails,
      FindCodeBySessionUseCase findCodeBySession) {

    // Thirteen collaborators are passed positionally, matching this method's parameter order one
    // to one.
    return new SignUpConfirmationUseCase(
        findPendingAuthSessionByAuthData, confirmErrorAuthSession, confirmAuthSession, expireAuthSession, expireConfirmationCode,
        confirmConfirmationCode, createTokenPair, createCredential, addRoleToCredential, phoneNumberValidator, emailValidator,
        confirmLoginDetails, findCodeBySession);
  }


  /**
   * Builds the deletion use case whose selector finds exactly one session by its id.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByIdUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    // The lambda selects the sessions to delete. The repository is also passed on its own as the
    // constructor's second argument.
    return new DeleteAuthSessionUseCase(
        input -> {
          // findById returns an Optional, so a missing id shows up as an empty result here rather
          // than as null.
          Optional<AuthSessionEntity> result = authorizationSessionRepository
              .findById(input.getId());
          // An unknown id raises AuthorizationSessionNotFoundException instead of yielding an
          // empty list, so a request for a nonexistent session fails rather than deleting nothing.
          if (result.isEmpty()) {
            throw new AuthorizationSessionNotFoundException();
          }

          // Wraps the found session in an immutable one-element list, so this selector returns a
          // list just as the other beans' selectors do.
          return Collections.singletonList(result.get());
        },
        authorizationSessionRepository
    );
  }

  /**
   * Selects sessions by the input's login details through findByLoginDetailsInDay. The lambda adds
   * no not-found check of its own, unlike the id bean, and passes the repository's result through
   * unchanged.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByPhoneNumberUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    return new DeleteAuthSessionUseCase(
        input -> authorizationSessionRepository
            .findByLoginDetailsInDay(input.getLoginDetails()),
        authorizationSessionRepository
    );
  }

  /**
   * Same selector as the phone-number bean; only the bean name tells the two apart.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByEmailUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    return new DeleteAuthSessionUseCase(
        input -> authorizationSessionRepository
            .findByLoginDetailsInDay(input.getLoginDetails()),
        authorizationSessionRepository
    );
  }

  /**
   * Same login-details selector again, registered under the username name.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByUsernameUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    return new DeleteAuthSessionUseCase(
        input -> authorizationSessionRepository
            .findByLoginDetailsInDay(input.getLoginDetails()),
        authorizationSessionRepository
    );
  }

  /**
   * Selects sessions by the input's client info through findByClientInfoInDay rather than by login
   * details.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByIpUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    return new DeleteAuthSessionUseCase(
        input -> authorizationSessionRepository
            .findByClientInfoInDay(input.getClientInfo()),
        authorizationSessionRepository
    );
  }

  /**
   * Same client-info selector as the IP bean; only the bean name differs.
   */
  @Bean
  public DeleteAuthSessionUseCase deleteAuthSessionByDeviceIdUseCase(AuthorizationSessionRepository authorizationSessionRepository) {
    return new DeleteAuthSessionUseCase(
        input -> authorizationSessionRepository
            .findByClientInfoInDay(input.getClientInfo()),
        authorizationSessionRepository
    );
  }
}
