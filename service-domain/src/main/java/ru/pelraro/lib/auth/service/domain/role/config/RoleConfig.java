/*
 * Builds the role use cases by hand from the given repositories, id generator, preference use case
 * and event dispatcher, and exposes each one as a single shared instance through its accessor.
 * Several use cases are built from others: the default-role and manager-role generators receive
 * the findRoleByCode and createRole instances held here, and the default-role generator also gets
 * the updateRole instance. Constructing a RoleConfig also registers a RoleAccessDeletedHandler
 * with the dispatcher, so role access deletions flow into DeleteAccessFromRolesUseCase.
 */
package ru.pelraro.lib.auth.service.domain.role.config;

import com.rcore.event.driven.EventDispatcher;

import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.event.handler.RoleAccessDeletedHandler;
import ru.pelraro.lib.auth.service.domain.role.port.RoleIdGenerator;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.role.usecases.CreateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.DeleteAccessFromRolesUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.DeleteRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByIdUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRolesUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.ForceFindRoleByIdUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateDefaultRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateManagerRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.UpdateRoleUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.event.RoleAccessDeletedEvent;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;

public class RoleConfig {
    private final CreateRoleUseCase createRole;
    private final FindRoleByIdUseCase findRoleById;
    private final FindRoleByCodeUseCase findRoleByCode;
    private final FindRolesUseCase findRoles;
    private final UpdateRoleUseCase updateRole;
    private final GenerateDefaultRoleUseCase generateDefaultRole;
    private final DeleteRoleUseCase deleteRole;
    private final DeleteAccessFromRolesUseCase deleteAccessFromRoles;
    private final ForceFindRoleByIdUseCase forceFindRoleByIdUseCase;
    private final GenerateGodModAccessUseCase generateGodModAccessUseCase;
    private final GenerateManagerRoleUseCase generateManagerRoleUseCase;


    @SuppressWarnings("unchecked")
    public RoleConfig(
            RoleRepository roleRepository,
            RoleIdGenerator<?> roleIdGenerator,
            GetServicePreferenceUseCase getSettings,
            RoleAccessRepository roleAccessRepository,
            EventDispatcher eventDispatcher, GenerateGodModAccessUseCase generateGodModAccessUseCase) {
        // The god-mode access use case comes from outside rather than being built here; it is
        // handed to both generator use cases and exposed unchanged by
        // generateGodModAccessUseCase().
        this.generateGodModAccessUseCase = generateGodModAccessUseCase;
        // CreateRoleUseCase uses the role access repository to turn incoming access ids into
        // access entities.
        createRole = new CreateRoleUseCase(roleRepository, roleIdGenerator, roleAccessRepository);
        findRoleById = new FindRoleByIdUseCase(roleRepository);
        findRoleByCode = new FindRoleByCodeUseCase(roleRepository);
        findRoles = new FindRolesUseCase(roleRepository);
        updateRole = new UpdateRoleUseCase(roleRepository, roleAccessRepository);
        // Must stay after findRoleByCode, updateRole and createRole are assigned, because the
        // fields are read here; moving this line up would pass null into the generator.
        generateDefaultRole = new GenerateDefaultRoleUseCase(findRoleByCode, updateRole, createRole, getSettings, generateGodModAccessUseCase);
        // Same ordering rule applies: it shares the findRoleByCode and createRole instances built
        // above, so both generators use one CreateRoleUseCase.
        generateManagerRoleUseCase = new GenerateManagerRoleUseCase(findRoleByCode, createRole, generateGodModAccessUseCase);
        deleteRole = new DeleteRoleUseCase(roleRepository);
        deleteAccessFromRoles = new DeleteAccessFromRolesUseCase(roleRepository);
        forceFindRoleByIdUseCase = new ForceFindRoleByIdUseCase(roleRepository);

        // Registration happens inside the constructor, so each RoleConfig built against a
        // dispatcher adds one handler. It must follow the deleteAccessFromRoles assignment, and
        // the handler gets the same instance that deleteAccessFromRoles() returns.
        eventDispatcher.registerHandler(RoleAccessDeletedEvent.class, new RoleAccessDeletedHandler(deleteAccessFromRoles));
    }

    /**
     * Accessors only return the instances built in the constructor, so repeated calls give the
     * same object.
     */
    public CreateRoleUseCase createRole() {
        return createRole;
    }

    public FindRoleByIdUseCase findRoleById() {
        return findRoleById;
    }

    public FindRoleByCodeUseCase findRoleByCode() {
        return findRoleByCode;
    }

    public FindRolesUseCase findRoles() {
        return findRoles;
    }

    public UpdateRoleUseCase updateRole() {
        return updateRole;
    }

    public GenerateDefaultRoleUseCase generateDefaultRole() {
        return generateDefaultRole;
    }

    public DeleteRoleUseCase deleteRole() {
        return deleteRole;
    }

    public DeleteAccessFromRolesUseCase deleteAccessFromRoles() {
        return deleteAccessFromRoles;
    }

    public ForceFindRoleByIdUseCase forceFindRoleByIdUseCase() {
        return forceFindRoleByIdUseCase;
    }

    public GenerateGodModAccessUseCase generateGodModAccessUseCase() {
        return generateGodModAccessUseCase;
    }

    public GenerateManagerRoleUseCase generateManagerRoleUseCase() {
        return generateManagerRoleUseCase;
    }
}
