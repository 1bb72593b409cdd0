/*
 * Declares the Spring beans that bind the auth library's domain ports to concrete implementations
 * and property settings for an in-process setup. Several chains share beans.
 * GetServicePreferenceUseCase feeds the message builder and the country-code, personal-code, role
 * and default-code-type resolvers. The message builder feeds both code senders, which the task
 * broadcaster picks by qualifier, and the country-code resolver feeds the phone validator and
 * formatter. The javax Validator feeds the use-case executor and, through it, the executing
 * aspect. The credential lookup, session deletion and password-recovery beans return only empty
 * values, false or null.
 */
package ru.pelraro.lib.auth.integration.inner.config;

import com.rcore.commons.utils.EmailValidator;
import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.PhoneNumberFormatter;
import com.rcore.commons.utils.PhoneNumberValidator;
import com.rcore.commons.utils.impl.DefaultPasswordCryptographer;
import com.rcore.commons.utils.impl.EmailValidatorImpl;
import com.rcore.domain.aspects.UseCaseExecutingAspect;
import com.rcore.domain.commons.exception.InvalidIdException;
import com.rcore.domain.commons.port.dto.SearchFilters;
import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.UseCaseExecutor;
import com.rcore.domain.commons.usecase.impl.ValidatingUseCaseExecutor;
import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.port.AccessChecker;
import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.domain.security.port.CredentialService;
import com.rcore.domain.security.port.TokenParser;
import com.rcore.event.driven.AsyncEventDispatcher;
import com.rcore.event.driven.EventDispatcher;

import io.pelraro.domainbeans.EnableRCoreSpring;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import javax.validation.Validator;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.impl.PhoneNumberFormatterWithLocaleResolver;
import ru.pelraro.lib.auth.service.domain.auth.port.impl.PhoneNumberValidatorWithLocaleResolver;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.DeleteAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeGenerator;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.ConfirmationCodeGeneratorImpl;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.DefaultConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.EmailConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl.SmsConfirmationCodeSender;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.ConfirmationCodeTaskBroadcaster;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.port.impl.ConfirmationCodeTaskBroadcasterImpl;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.FindPendingTasksUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToErrorUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToInProgressUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCodeSendingTask.usecases.TransferTaskToSuccessUseCase;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.port.impl.CredentialIdentityServiceImpl;
import ru.pelraro.lib.auth.service.domain.credential.port.impl.CredentialServiceImpl;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CheckAvailableInitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.InitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryIdGenerator;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;
import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.PersonalCodeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.RoleResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.role.usecases.CreateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.impl.AccessCheckerImpl;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.CheckAccessByAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.token.config.TokenLifeCycleConfig;
import ru.pelraro.lib.auth.service.domain.token.port.AccessTokenRepository;
import ru.pelraro.lib.auth.service.domain.token.port.TokenSaltGenerator;
import ru.pelraro.lib.auth.service.domain.token.port.impl.TokenSaltGeneratorImpl;

/**
 * Every parameter type that no method here returns, such as the repositories and most use cases,
 * must be supplied by some other bean in the context. Spring fails at startup when a required
 * constructor or method parameter has no matching bean.
 */
@Configuration
@EnableRCoreSpring(basePackages = "ru.pelraro")
public class UseCaseConfig {

    /**
     * Every login lookup resolves to Optional.empty(), so callers of this function never get a
     * credential back from it.
     */
    @Bean
    public Function<LoginDetails, Optional<CredentialEntity>> findCredential() {
        // The lambda ignores its argument, so even a null LoginDetails yields Optional.empty()
        // rather than an exception.
        return (loginDetails) -> Optional.empty();
    }

    /**
     * Each call returns a new empty list, so callers never share a list between calls.
     */
    @Bean
    public Function<DeleteAuthSessionUseCase.InputValues, List<AuthSessionEntity>> deleteAuthSessions() {
        // The input values are ignored, so a null input also yields an empty list, and a caller
        // that checks the size of the result always sees 0.
        return (inputValues) -> new ArrayList<>();
    }

    /**
     * The aspect needs the UseCaseExecutor bean, so it takes the validating executor declared
     * below.
     */
    @Bean
    public UseCaseExecutingAspect useCaseExecutingAspect(UseCaseExecutor useCaseExecutor) {
        return new UseCaseExecutingAspect(useCaseExecutor);
    }

    @Bean
    public ConfirmationCodeTaskBroadcaster confirmationCodeTaskBroadcaster(
            FindPendingTasksUseCase findPendingTasksUseCase,
            TransferTaskToErrorUseCase transferTaskToErrorUseCase,
            TransferTaskToInProgressUseCase transferTaskToInProgressUseCase,
            TransferTaskToSuccessUseCase transferTaskToSuccessUseCase,
            @Qualifier("smsConfirmationCodeSender") ConfirmationCodeSender smsCodeSender,
            @Qualifier("emailConfirmationCodeSender") ConfirmationCodeSender emailCodeSender
    ) {
        // Arguments go in constructor order (in-progress, success, error), not the order of this
        // method's parameters. Spring resolves the parameters by type, so only this call's order
        // matters.
        return new ConfirmationCodeTaskBroadcasterImpl(
                findPendingTasksUseCase,
                transferTaskToInProgressUseCase,
                transferTaskToSuccessUseCase,
                transferTaskToErrorUseCase,
                smsCodeSender,
                emailCodeSender
        );
    }

    /**
     * Code that injects EventDispatcher gets this AsyncEventDispatcher instance. A second
     * EventDispatcher bean would make injection by type ambiguous.
     */
    @Bean
    public EventDispatcher eventDispatcher() {
        return new AsyncEventDispatcher();
    }

    /**
     * One message builder instance serves both the SMS and the email sender, which each take it by
     * type. It is built from GetServicePreferenceUseCase.
     */
    @Bean
    public ConfirmationCodeMessageBuilder confirmationCodeMessageBuilder(
            GetServicePreferenceUseCase getServicePreferenceUseCase
    ) {

        return new DefaultConfirmationCodeMessageBuilder(getServicePreferenceUseCase);
    }

    @Bean
    public ConfirmationCodeSender smsConfirmationCodeSender(ConfirmationCodeMessageBuilder confirmationCodeMessageBuilder) {
        return new SmsConfirmationCodeSender(confirmationCodeMessageBuilder);
    }

    @Bean
    public ConfirmationCodeSender emailConfirmationCodeSender(ConfirmationCodeMessageBuilder confirmationCodeMessageBuilder) {
        return new EmailConfirmationCodeSender(confirmationCodeMessageBuilder);
    }

    @Bean
    public TokenSaltGenerator tokenSaltGenerator() {
        return new TokenSaltGeneratorImpl();
    }

    /**
     * The same PasswordCryptographer instance is injected into initCredentialsUseCase below.
     */
    @Bean
    public PasswordCryptographer passwordCryptographer() {
        return new DefaultPasswordCryptographer();
    }

    /**
     * The constant 4 is fixed in code, unlike the token lifetimes, so changing it needs a rebuild
     * rather than a property.
     */
    @Bean
    public ConfirmationCodeGenerator confirmationCodeGenerator() {
        return new ConfirmationCodeGeneratorImpl(4);
    }

    /**
     * The validator and the formatter both receive the single CountryCodeResolver bean registered
     * as isoCodeResolver, so they work from the same resolver instance.
     */
    @Bean
    public PhoneNumberValidator phoneNumberValidator(CountryCodeResolver countryCodeResolver) {
        return new PhoneNumberValidatorWithLocaleResolver(countryCodeResolver);
    }

    @Bean
    public PhoneNumberFormatter phoneNumberFormatter(CountryCodeResolver countryCodeResolver) {
        return new PhoneNumberFormatterWithLocaleResolver(countryCodeResolver);
    }

    @Bean
    public EmailValidator emailValidator() {
        return new EmailValidatorImpl();
    }

    /**
     * Both token-parser parameters here and in accessChecker are typed
     * TokenParser<AccessTokenData>. They resolve to the same bean when only one of that type
     * exists.
     */
    @Bean
    public CredentialIdentityService credentialIdentityService(
            TokenParser<AccessTokenData> accessTokenDataTokenParser,
            AccessTokenRepository accessTokenRepository,
            CredentialService credentialService) {
        // The identity service works with the CredentialServiceImpl that credentialService builds
        // from the credential and role repositories.
        return new CredentialIdentityServiceImpl(accessTokenDataTokenParser, accessTokenRepository, credentialService);
    }

    @Bean
    public AccessChecker accessChecker(
            CheckAccessByAccessTokenUseCase checkAccessByAccessTokenUseCase,
            TokenParser<AccessTokenData> tokenDataTokenParser
    ) {
      return new AccessCheckerImpl(checkAccessByAccessTokenUseCase, tokenDataTokenParser);
    }

    /**
     * This bean is consumed by credentialIdentityService above. Spring creates beans by
     * dependency, not by declaration order, so moving these methods changes nothing.
     */
    @Bean
    public CredentialService credentialService(CredentialRepository credentialRepository, RoleRepository roleRepository) {
        return new CredentialServiceImpl(credentialRepository, roleRepository);
    }

    /**
     * Needs a javax.validation Validator bean in the context, or startup fails for lack of one.
     */
    @Bean
    public UseCaseExecutor useCaseExecutor(Validator validator) {
        return new ValidatingUseCaseExecutor(validator);
    }

    /**
     * Each placeholder falls back to the number after its colon when the property is absent: 600
     * for the access token and 31536000 for the refresh token. Read as seconds, as the parameter
     * names say, 600 is 10 minutes and 31536000 is 365 × 86400, a 365-day year. A property that is
     * set replaces the default.
     */
    @Bean
    public TokenLifeCycleConfig tokenLifeCycleConfig(
            @Value("${pelraro.security.jwt.access-token.ttl: 600}") Long accessTokenLifetimeInSeconds,
            @Value("${pelraro.security.jwt.refresh-token.ttl: 31536000}") Long refreshTokenLifetimeInSeconds
    ) {
        // TokenLifeCycleConfig.of gets the values in access-then-refresh order, and swapping them
        // would give access tokens the long lifetime.
        return TokenLifeCycleConfig.of(accessTokenLifetimeInSeconds, refreshTokenLifetimeInSeconds);
    }

    /**
     * The initial credential is created only with the secret word of the setting
     * pelraro.security.init-credential.secret-word as its confirmation code.
     */
    @Bean
    public InitCredentialsUseCase initCredentialsUseCase(
            CredentialRepository credentialRepository,
            CredentialIdGenerator<?> credentialIdGenerator,
            FindRoleByCodeUseCase findRoleByCodeUseCase,
            CreateRoleUseCase createRoleUseCase,
            FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumberUseCase,
            FindCredentialByUsernameUseCase findCredentialByUsernameUseCase,
            PasswordCryptographer passwordCryptographer,
            PersonalCodeResolver personalCodeResolver,
            CheckAvailableInitCredentialsUseCase checkAvailableInitCredentialsUseCase,
            @Value("${pelraro.security.init-credential.secret-word}") String secretWord
    ) {
        // The secret-word placeholder has no default after a colon, so the property must be
        // defined or the value cannot be resolved at startup. CredentialIdGenerator<?> accepts a
        // generator bean of any id type, and the arguments are passed in the same order as this
        // method's parameters.
        return new InitCredentialsUseCase(credentialRepository, credentialIdGenerator, findRoleByCodeUseCase,
                createRoleUseCase, findCredentialByPhoneNumberUseCase, findCredentialByUsernameUseCase,
                passwordCryptographer, personalCodeResolver, checkAvailableInitCredentialsUseCase, secretWord);
    }

    /**
     * This resolver, the country-code resolver and the personal-code resolver each take only
     * GetServicePreferenceUseCase. The role resolver also takes RoleRepository.
     */
    @Bean
    public DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver(
            GetServicePreferenceUseCase getServicePreferenceUseCase) {
        return new DefaultConfirmationCodeTypeResolver(getServicePreferenceUseCase);
    }

    @Bean
    public RoleResolver roleResolver(GetServicePreferenceUseCase getServicePreferenceUseCase,
                                     RoleRepository roleRepository) {
        return new RoleResolver(getServicePreferenceUseCase, roleRepository);
    }

    /**
     * The bean name comes from the method name, so this bean is registered as "isoCodeResolver".
     * The phone validator and formatter inject it by type, so a rename only affects lookups by
     * name.
     */
    @Bean
    public CountryCodeResolver isoCodeResolver(GetServicePreferenceUseCase getServicePreferenceUseCase) {
        return new CountryCodeResolver(getServicePreferenceUseCase);
    }

    @Bean
    public PersonalCodeResolver personalCodeResolver(GetServicePreferenceUseCase getServicePreferenceUseCase) {
        return new PersonalCodeResolver(getServicePreferenceUseCase);
    }

    // No-op stub: generates and parses nothing
    @Bean
    public PasswordRecoveryIdGenerator<String> passwordRecoveryIdGenerator() {
        // generate and parse always return null, and parse never throws InvalidIdException.
        return new PasswordRecoveryIdGenerator<String>() {
            public String generate() {
                return null;
            }

            @Override
            public String parse(String id) throws InvalidIdException {
                return null;
            }
        };
    }

    // No-op stub: stores nothing and finds nothing
    @Bean
    public PasswordRecoveryRepository passwordRecoveryRepository() {
        // save, delete, find and count return null, findById returns empty and exist returns
        // false. Any caller that dereferences a result must handle null.
        return new PasswordRecoveryRepository() {
            @Override
            public PasswordRecoveryEntity save(PasswordRecoveryEntity entity) {
                return null;
            }

            @Override
            public Boolean delete(String id) {
                // delete returns a null Boolean, so unboxing it into a boolean, for example in an
                // if condition, throws NullPointerException.
                return null;
            }

            @Override
            public Optional<PasswordRecoveryEntity> findById(String id) {
                // findById is the one lookup that returns a non-null value, an empty Optional, so
                // Optional-based callers see "not found" rather than failing.
                return Optional.empty();
            }

            // This method and count carry no @Override. Changing their signatures therefore raises
            // no compile error if the interface differs.
            public SearchResult<PasswordRecoveryEntity> find(SearchFilters filters) {
                // find returns null instead of an empty SearchResult, so reading its content
                // requires a null check first.
                return null;
            }

            @Override
            public boolean exist(String id) {
                // exist reports false for every id, so a check followed by findById consistently
                // sees no entry.
                return false;
            }

            // count returns a null Long, and unboxing it, for example in a comparison with 0,
            // throws NullPointerException.
            public Long count() {
                return null;
            }
        };
    }
}
