/*
 * Wires the password recovery use cases by hand: the constructor builds each one once from a
 * shared repository and parts of an already built credential config. The accessors hand out those
 * same instances on every call. The credential config must exist before this one, since completing
 * and starting a recovery reuse its password and lookup use cases.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.config;

import ru.pelraro.lib.auth.service.domain.credential.config.CredentialConfig;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryIdGenerator;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.port.PasswordRecoveryRepository;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases.CompletePasswordRecoveryUseCase;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases.FindPasswordRecoveries;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases.FindPasswordRecoveryByIdUseCase;
import ru.pelraro.lib.auth.service.domain.passwordRecovery.usecases.InitPasswordRecoveryUseCase;

public class PasswordRecoveryConfig {
    private final CompletePasswordRecoveryUseCase completePasswordRecovery;
    private final FindPasswordRecoveryByIdUseCase findPasswordRecoveryById;
    private final FindPasswordRecoveries findPasswordRecoveries;
    private final InitPasswordRecoveryUseCase initPasswordRecovery;

    public PasswordRecoveryConfig(PasswordRecoveryRepository passwordRecoveryRepository, PasswordRecoveryIdGenerator<?> passwordRecoveryIdGenerator, CredentialConfig credentialConfig) {
        // Completing a recovery needs the credential password change use case as well as the
        // repository.
        completePasswordRecovery = new CompletePasswordRecoveryUseCase(passwordRecoveryRepository, credentialConfig.changeCredentialPassword());
        findPasswordRecoveryById = new FindPasswordRecoveryByIdUseCase(passwordRecoveryRepository);
        findPasswordRecoveries = new FindPasswordRecoveries(passwordRecoveryRepository);
        // Starting a recovery combines the ID generator with the credential use cases that clear a
        // password and find a credential by email.
        initPasswordRecovery = new InitPasswordRecoveryUseCase(passwordRecoveryRepository, passwordRecoveryIdGenerator, credentialConfig.clearCredentialPassword(), credentialConfig.findCredentialByEmail());
    }

    /**
     * Returns the instance made in the constructor, not a new one.
     */
    public CompletePasswordRecoveryUseCase completePasswordRecovery() {
        return this.completePasswordRecovery;
    }

    public FindPasswordRecoveryByIdUseCase findPasswordRecoveryById() {
        return this.findPasswordRecoveryById;
    }

    public FindPasswordRecoveries findPasswordRecoveries() {
        return this.findPasswordRecoveries;
    }

    public InitPasswordRecoveryUseCase initPasswordRecovery() {
        return this.initPasswordRecovery;
    }
}
