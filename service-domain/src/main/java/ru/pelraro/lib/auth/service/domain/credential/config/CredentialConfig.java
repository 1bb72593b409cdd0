/*
 * Builds every credential use case once, in the constructor, from the repository, id generator,
 * password cryptographer, role lookups and preference resolvers it receives, then hands out those
 * same instances through getters. Simple lookup and mutation use cases get only the repository.
 * Composite ones (update, create, default generation, init checks and init) get the finder
 * instances built earlier in the same constructor rather than fresh copies, so the whole set
 * shares one object per use case. The constructor must run in dependency order, finders first,
 * then the use cases that consume them.
 */
package ru.pelraro.lib.auth.service.domain.credential.config;

import com.rcore.commons.utils.PasswordCryptographer;
import com.rcore.commons.utils.PhoneNumberFormatter;
import com.rcore.commons.utils.PhoneNumberValidator;

import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.usecases.AddRoleToCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeBlockStatusCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeCredentialPasswordByOwnerUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeCredentialPasswordUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CheckAvailableInitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ClearCredentialPasswordUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ConfirmLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.DeleteCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByIdUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByLoginDetailsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialsByRoleUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ForceFindCredentialByIdUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.GenerateDefaultCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.InitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.UpdateCredentialByOwnerUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.UpdateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.CountryCodeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.PersonalCodeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.config.RoleConfig;

public class CredentialConfig {
    private final ChangeCredentialPasswordByOwnerUseCase changeCredentialPasswordByOwner;
    private final ChangeCredentialPasswordUseCase changeCredentialPassword;
    private final ClearCredentialPasswordUseCase clearCredentialPassword;
    private final CreateCredentialUseCase createCredential;
    private final FindCredentialByEmailUseCase findCredentialByEmail;
    private final FindCredentialByLoginDetailsUseCase findCredentialByLoginDetails;
    private final FindCredentialByIdUseCase findCredentialById;
    private final FindCredentialByPhoneNumberUseCase findCredentialByPhone;
    private final FindCredentialByUsernameUseCase findCredentialByUsername;
    private final FindCredentialsUseCase findCredentials;
    private final UpdateCredentialByOwnerUseCase updateCredentialByOwner;
    private final UpdateCredentialUseCase updateCredential;

    private final InitCredentialsUseCase initCredentials;
    private final AddRoleToCredentialUseCase addRoleToCredential;
    private final ConfirmLoginDetailsUseCase confirmLoginDetails;
    private final GenerateDefaultCredentialUseCase generateDefaultCredential;
    private final DeleteCredentialUseCase deleteCredential;
    private final ChangeBlockStatusCredentialUseCase changeBlockStatusCredential;
    private final CheckAvailableInitCredentialsUseCase checkAvailableInitCredentialsUseCase;
    private final FindCredentialsByRoleUseCase findCredentialsByRoleUseCase;
    private final ForceFindCredentialByIdUseCase forceFindCredentialByIdUseCase;

    /**
     * Reading a blank final field by simple name or as this.field before it is assigned is a
     * compile error, so reordering these steps so that a consumer comes before its dependency, for
     * example moving updateCredentialByOwner above findCredentialByPhone, will not build.
     */
    public CredentialConfig(
        CredentialRepository credentialRepository,
        CredentialIdGenerator<?> credentialIdGenerator,
        PasswordCryptographer passwordCryptographer,
        RoleConfig roleConfig,
        String secretWord,
        PhoneNumberValidator phoneNumberValidator,
        PersonalCodeResolver personalCodeResolver,
        CountryCodeResolver countryCodeResolver,
        GetServicePreferenceUseCase getSettings,
        DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
        PhoneNumberFormatter phoneNumberFormatter
    ) {
        this.addRoleToCredential = new AddRoleToCredentialUseCase(credentialRepository);
        // Besides the repository, only the two password-changing use cases, createCredential and
        // initCredentials receive the PasswordCryptographer.
        this.changeCredentialPasswordByOwner = new ChangeCredentialPasswordByOwnerUseCase(credentialRepository, passwordCryptographer);
        this.changeCredentialPassword = new ChangeCredentialPasswordUseCase(credentialRepository, passwordCryptographer);
        this.clearCredentialPassword = new ClearCredentialPasswordUseCase(credentialRepository);
        this.findCredentialByEmail = new FindCredentialByEmailUseCase(credentialRepository);
        this.findCredentialById = new FindCredentialByIdUseCase(credentialRepository);
        this.findCredentialByPhone = new FindCredentialByPhoneNumberUseCase(credentialRepository);
        this.findCredentialByUsername = new FindCredentialByUsernameUseCase(credentialRepository);
        this.findCredentials = new FindCredentialsUseCase(credentialRepository);


        // Each of the three finders is a distinct type, so an argument passed in the wrong
        // position fails to compile rather than miswiring silently. That matters because this
        // constructor takes phone, email, username while updateCredential and createCredential
        // take phone, username, email.
        this.updateCredentialByOwner = new UpdateCredentialByOwnerUseCase(
            credentialRepository,
            findCredentialByPhone,
            findCredentialByEmail,
            findCredentialByUsername
        );

        // Unlike the owner variant, this one also receives role lookups by id and by code from
        // RoleConfig.
        this.updateCredential = new UpdateCredentialUseCase(
            credentialRepository,
            roleConfig.findRoleById(),
            roleConfig.findRoleByCode(),
            findCredentialByPhone,
            findCredentialByUsername,
            findCredentialByEmail
        );

        // The widest wiring here. It alone among these gets the
        // DefaultConfirmationCodeTypeResolver, and it shares the personal code resolver and id
        // generator only with initCredentials.
        this.createCredential = new CreateCredentialUseCase(
            credentialRepository,
            credentialIdGenerator,
            roleConfig.findRoleById(),
            roleConfig.findRoleByCode(),
            findCredentialByPhone,
            findCredentialByUsername,
            findCredentialByEmail,
            passwordCryptographer,
            personalCodeResolver,
            defaultConfirmationCodeTypeResolver
        );
        this.findCredentialByLoginDetails = new FindCredentialByLoginDetailsUseCase(credentialRepository);
        this.confirmLoginDetails = new ConfirmLoginDetailsUseCase(credentialRepository);

        // Wraps the already built createCredential instance, read through this, so default
        // credentials are created with exactly the collaborators wired above. The preference use
        // case getSettings is passed to nothing else in this class.
        this.generateDefaultCredential = new GenerateDefaultCredentialUseCase(
            this.createCredential,
            findCredentialByUsername,
            getSettings
        );
        this.deleteCredential = new DeleteCredentialUseCase(credentialRepository);
        this.changeBlockStatusCredential = new ChangeBlockStatusCredentialUseCase(credentialRepository);
        this.findCredentialsByRoleUseCase = new FindCredentialsByRoleUseCase(credentialRepository);

        // Depends on findCredentialsByRoleUseCase, so it must stay after the assignment above. Its
        // own instance is then handed to initCredentials below.
        this.checkAvailableInitCredentialsUseCase = new CheckAvailableInitCredentialsUseCase(
            findCredentialsByRoleUseCase,
            roleConfig.findRoleByCode(),
            roleConfig.createRole()
        );

        // The only receiver of secretWord. Unlike createCredential it gets role creation, but no
        // email finder and no confirmation code type resolver.
        this.initCredentials = new InitCredentialsUseCase(
            credentialRepository,
            credentialIdGenerator,
            roleConfig.findRoleByCode(),
            roleConfig.createRole(),
            findCredentialByPhone,
            findCredentialByUsername,
            passwordCryptographer,
            personalCodeResolver,
            checkAvailableInitCredentialsUseCase,
            secretWord
        );

        this.forceFindCredentialByIdUseCase = new ForceFindCredentialByIdUseCase(credentialRepository);
    }

    /**
     * Each getter returns the field set in the constructor, so callers get the object other use
     * cases already hold. For example, findCredentialByPhone() is the same instance wired into
     * update, create and init.
     */
    public ChangeCredentialPasswordByOwnerUseCase changeCredentialPasswordByOwner() {
        return this.changeCredentialPasswordByOwner;
    }

    public ChangeCredentialPasswordUseCase changeCredentialPassword() {
        return this.changeCredentialPassword;
    }

    public ClearCredentialPasswordUseCase clearCredentialPassword() {
        return this.clearCredentialPassword;
    }

    public CreateCredentialUseCase createCredential() {
        return this.createCredential;
    }

    public FindCredentialByEmailUseCase findCredentialByEmail() {
        return this.findCredentialByEmail;
    }

    public FindCredentialByLoginDetailsUseCase findCredentialByLoginDetails() {
        return this.findCredentialByLoginDetails;
    }

    public FindCredentialByIdUseCase findCredentialById() {
        return this.findCredentialById;
    }

    public FindCredentialByPhoneNumberUseCase findCredentialByPhone() {
        return this.findCredentialByPhone;
    }

    public FindCredentialByUsernameUseCase findCredentialByUsername() {
        return this.findCredentialByUsername;
    }

    public FindCredentialsUseCase findCredentials() {
        return this.findCredentials;
    }

    public UpdateCredentialByOwnerUseCase updateCredentialByOwner() {
        return this.updateCredentialByOwner;
    }

    public UpdateCredentialUseCase updateCredential() {
        return this.updateCredential;
    }

    public InitCredentialsUseCase initCredentials() {
        return this.initCredentials;
    }

    public AddRoleToCredentialUseCase addRoleToCredential() {
        return this.addRoleToCredential;
    }

    public ConfirmLoginDetailsUseCase confirmLoginDetails() {
        return this.confirmLoginDetails;
    }

    public GenerateDefaultCredentialUseCase generateDefaultCredential() {
        return this.generateDefaultCredential;
    }

    public DeleteCredentialUseCase deleteCredential() {
        return this.deleteCredential;
    }

    public ChangeBlockStatusCredentialUseCase changeBlockStatusCredential() {
        return this.changeBlockStatusCredential;
    }

    /**
     * The same instance that initCredentials holds internally, so calling it directly runs the
     * check with identical collaborators.
     */
    public CheckAvailableInitCredentialsUseCase checkAvailableInitCredentialsUseCase() {
        return this.checkAvailableInitCredentialsUseCase;
    }

    public FindCredentialsByRoleUseCase findCredentialsByRoleUseCase() {
        return this.findCredentialsByRoleUseCase;
    }

    public ForceFindCredentialByIdUseCase forceFindCredentialByIdUseCase() {
        return this.forceFindCredentialByIdUseCase;
    }

}
