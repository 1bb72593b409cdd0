/*
 * Builds each role-access use case once from the injected ports and hands out those same instances
 * through accessor methods. Each use case gets only the dependencies it needs. The access
 * repository goes to most of them, while the id generator is shared by creation and god-mode
 * access generation. The role repository and credential identity service go only to the access
 * check, and the event dispatcher only to deletion. Nothing is rebuilt after construction, so
 * every caller of an accessor gets the same object.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.config;

import com.rcore.domain.security.port.CredentialIdentityService;
import com.rcore.event.driven.EventDispatcher;

import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessIdGenerator;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.CheckAccessByAccessTokenUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.CreateRoleAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.DeleteRoleAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.FindAccessesByRoleIdsUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.FindRoleAccessByIdUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.FindRoleAccessesUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.UpdateRoleAccessUseCase;

/**
 * [RoleAccessDomain] [Config] - Конфиг сценариев доступов ролей
 */
public class RoleAccessConfig {

    /**
     * All use cases are final and assigned only in the constructor, so they live as long as this
     * config.
     */
    private final CreateRoleAccessUseCase createRoleAccess;
    private final FindRoleAccessesUseCase findRoleAccesses;
    private final FindRoleAccessByIdUseCase findRoleAccessById;
    private final UpdateRoleAccessUseCase updateRoleAccess;
    private final DeleteRoleAccessUseCase deleteRoleAccess;
    private final CheckAccessByAccessTokenUseCase checkAccess;
    private final FindAccessesByRoleIdsUseCase findAccessesByRoleIds;
    private final GenerateGodModAccessUseCase generateGodModAccess;

    /**
     * Every use case is built eagerly here, so any dependency needed by one of them must be
     * supplied even if that use case is never called.
     */
    public RoleAccessConfig(
            RoleAccessRepository roleAccessRepository,
            RoleAccessIdGenerator<?> roleAccessIdGenerator,
            RoleRepository roleRepository,
            CredentialIdentityService credentialIdentityService,
            EventDispatcher eventDispatcher
    ) {
        createRoleAccess = new CreateRoleAccessUseCase(roleAccessIdGenerator, roleAccessRepository);
        findRoleAccesses = new FindRoleAccessesUseCase(roleAccessRepository);
        findRoleAccessById = new FindRoleAccessByIdUseCase(roleAccessRepository);
        updateRoleAccess = new UpdateRoleAccessUseCase(roleAccessRepository);
        // Deletion is the only use case given the event dispatcher.
        deleteRoleAccess = new DeleteRoleAccessUseCase(roleAccessRepository, eventDispatcher);
        findAccessesByRoleIds = new FindAccessesByRoleIdsUseCase(roleAccessRepository);
        // The access check works from credentials and roles, not from the role-access repository.
        checkAccess = new CheckAccessByAccessTokenUseCase(credentialIdentityService, roleRepository);
        // Uses the same id generator instance as createRoleAccess, so god-mode accesses get ids
        // from the same source as ordinary ones.
        generateGodModAccess = new GenerateGodModAccessUseCase(roleAccessRepository, roleAccessIdGenerator);
    }

    /**
     * Returns the instance built in the constructor; it is never replaced.
     */
    public CreateRoleAccessUseCase createRoleAccess() {
        return createRoleAccess;
    }

    public FindRoleAccessesUseCase findRoleAccesses() {
        return findRoleAccesses;
    }

    public FindRoleAccessByIdUseCase findRoleAccessById() {
        return findRoleAccessById;
    }

    public UpdateRoleAccessUseCase updateRoleAccess() {
        return updateRoleAccess;
    }

    public DeleteRoleAccessUseCase deleteRoleAccess() {
        return deleteRoleAccess;
    }

    public CheckAccessByAccessTokenUseCase checkAccess() {
        return checkAccess;
    }

    public FindAccessesByRoleIdsUseCase findAccessesByRoleIds() {
        return findAccessesByRoleIds;
    }

    public GenerateGodModAccessUseCase generateGodModAccess() {
        return generateGodModAccess;
    }
}
