/*
 * Creates the first super-user credential, but only after a chain of checks passes. execute runs
 * validate first. validate asks CheckAvailableInitCredentialsUseCase whether initialisation is
 * still open, compares the confirmation code with the configured secret word, and rejects a phone
 * number or username that is already taken. Only then does execute find or create the SUPER_USER
 * role, build a credential from the input and save it through the repository. Because validate
 * throws before any of this, a failed check creates no role and saves no credential.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.AbstractCreateUseCase;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.IncorrectConfirmationCodeException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.InitCredentialAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.preference.service.PersonalCodeResolver;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.usecases.CreateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;

import static java.util.Objects.nonNull;

/**
 * Инициализация начального пользователя с ролью SUPER_USER. Создание разрешено
 * только при совпадении кода подтверждения с системным секретным словом и только
 * пока инициализация доступна.
 */
public class InitCredentialsUseCase extends AbstractCreateUseCase<
    CredentialEntity,           // Тип результата
    CredentialIdGenerator<?>,   // Генератор идентификаторов
    CredentialRepository,
    InitCredentialsUseCase.InputValues    // Вход
    > {

  private final FindRoleByCodeUseCase findRoleByCode;
  private final CreateRoleUseCase createRole;
  private final FindCredentialByPhoneNumberUseCase findCredentialByPhone;
  private final FindCredentialByUsernameUseCase findCredentialByUsername;
  private final PasswordCryptographer passwordCryptographer;
  private final PersonalCodeResolver personalCodeResolver;
  private final CheckAvailableInitCredentialsUseCase checkAvailable;
  /**
   * The value that InputValues.confirmationCode must equal exactly for the credential to be
   * created.
   */
  private final String secretWord;

  public InitCredentialsUseCase(CredentialRepository repository, CredentialIdGenerator idGenerator,
      FindRoleByCodeUseCase findRoleByCode, CreateRoleUseCase createRole,
      FindCredentialByPhoneNumberUseCase findCredentialByPhone,
      FindCredentialByUsernameUseCase findCredentialByUsername, PasswordCryptographer passwordCryptographer,
      PersonalCodeResolver personalCodeResolver, CheckAvailableInitCredentialsUseCase checkAvailable,
      String secretWord) {
    super(repository, idGenerator);
    this.findRoleByCode = findRoleByCode;
    this.createRole = createRole;
    this.findCredentialByPhone = findCredentialByPhone;
    this.findCredentialByUsername = findCredentialByUsername;
    this.passwordCryptographer = passwordCryptographer;
    this.personalCodeResolver = personalCodeResolver;
    this.checkAvailable = checkAvailable;
    this.secretWord = secretWord;
  }

  @Override
  public SingletonEntityOutputValues<CredentialEntity> execute(InputValues inputValues) {
    validate(inputValues);
    List<RoleEntity> roles = new ArrayList<>();
    // Looks up the SUPER_USER role and creates it only if the lookup is empty, so roles ends up
    // with exactly one entry either way.
    findRoleByCode.execute(FindRoleByCodeUseCase.InputValues.of("SUPER_USER"))
        .getEntity().ifPresentOrElse(roles::add,
            () -> roles.add(createRole
                .execute(CreateRoleUseCase.InputValues.builder().code("SUPER_USER").build())
                .getEntity()));

    var credential = new CredentialEntity();
    // The id is set before the password is encrypted because the id is passed to encrypt together
    // with the raw password.
    credential.setId(idGenerator.generate());
    credential.setEmail(new Email(inputValues.getEmail(), false));
    credential.setPassword(passwordCryptographer.encrypt(inputValues.getPassword(), credential.getId()));
    // A PhoneNumber is built even when the phone and country code are null or blank. Only the
    // duplicate check in validate skips such values.
    credential.setPhoneNumber(
        new PhoneNumber(inputValues.getPhoneNumber(), inputValues.getIsoTwoLetterCountryCode()));
    // The personal code has no @NotBlank constraint, so the resolver may receive null here.
    credential.setPersonalConfirmationCode(
        personalCodeResolver.resolve(inputValues.getPersonalConfirmationCode()));
    // Each role is wrapped in a CredentialEntity.Role with a false flag.
    credential.setRoles(roles.stream().map(r -> new CredentialEntity.Role(r, false)).collect(Collectors.toList()));
    credential.setBlocked(false);
    credential.setUsername(inputValues.getUsername());

    // Returns whatever repository.save gives back, not the local credential object.
    return SingletonEntityOutputValues.of(repository.save(credential));
  }

  @Getter
  @Builder
  @Setter
  @NoArgsConstructor
  @AllArgsConstructor
  @ToString
  @EqualsAndHashCode
  @ValidationDomain(domainName = "CREDENTIAL")
  public static class InputValues implements UseCase.InputValues {

    /**
     * Compared with secretWord in validate rather than by any lookup.
     */
    @NotBlank
    protected String confirmationCode;

    @NotBlank
    protected String username;

    @NotBlank
    protected String password;

    /**
     * Optional. A null or blank value skips the duplicate-phone lookup.
     */
    protected String phoneNumber;

    protected String isoTwoLetterCountryCode;

    protected Locale locale;

    @NotBlank
    protected String email;

    protected String personalConfirmationCode;

    /**
     * Exposes the Lombok-generated InputValuesBuilder for callers building the input.
     */
    public static InputValuesBuilder builder() {
      return new InputValuesBuilder();
    }
  }

  /**
   * The checks run in a fixed order, and the first one that fails throws. When initialisation is
   * closed, InitCredentialAlreadyExistException is raised before the confirmation code or any
   * lookup is looked at.
   */
  private void validate(InputValues inputValues) {
    Boolean isInitAvailable = checkAvailable.execute(
        CheckAvailableInitCredentialsUseCase.InputValues.builder().build()).getValue();

    if (!isInitAvailable) {
      throw new InitCredentialAlreadyExistException();
    }

    // equals is case-sensitive, so a code that differs from the secret word only in letter case is
    // rejected.
    if (!inputValues.confirmationCode.equals(secretWord)) {
      throw new IncorrectConfirmationCodeException();
    }

    // The phone lookup runs only when the phone number is non-null and passes StringUtils.hasText.
    // An empty or blank phone number therefore never raises
    // CredentialWithPhoneAlreadyExistException.
    if (nonNull(inputValues.getPhoneNumber()) &&
        StringUtils.hasText(inputValues.phoneNumber) &&
      findCredentialByPhone.execute(FindCredentialByPhoneNumberUseCase.InputValues.of(inputValues.phoneNumber)).getValue().isPresent()) {
      throw new CredentialWithPhoneAlreadyExistException();
    }

    // Unlike the phone check, the username lookup always runs, since username is a required field.
    Optional<CredentialEntity> credentialWithUsername = findCredentialByUsername.execute(
        FindCredentialByUsernameUseCase.InputValues.of(inputValues.getUsername())).getValue();
    if (credentialWithUsername.isPresent()) {
      throw new CredentialWithUsernameAlreadyExistException();
    }
  }
}
