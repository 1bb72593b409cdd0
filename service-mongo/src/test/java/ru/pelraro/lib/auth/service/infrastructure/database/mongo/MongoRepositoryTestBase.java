/*
 * Shared base for the Mongo repository tests. It starts the Spring context from MongoTestConfig,
 * injects the template and the access, role and credential repositories, and wipes the database
 * before each test. Its helpers store entities in dependency order, so accesses exist before the
 * roles listing them and roles before the credentials holding them. The session helper only builds
 * a session, so the caller must save it.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.RoleAccessRepository;
import ru.pelraro.lib.auth.service.infrastructure.database.mongo.authorizationSession.port.MongoAuthorizationSessionIdGenerator;

/**
 * Runs against an emptied database for each test; helpers store linked entities.
 */
@SpringJUnitConfig(MongoTestConfig.class)
public abstract class MongoRepositoryTestBase {

    /**
     * One static generator supplies ids for every entity built by the helpers and the subclasses.
     */
    protected static final MongoAuthorizationSessionIdGenerator IDS = new MongoAuthorizationSessionIdGenerator();

    @Autowired protected MongoTemplate mongoTemplate;
    @Autowired protected RoleAccessRepository roleAccessRepository;
    @Autowired protected RoleRepository roleRepository;
    @Autowired protected CredentialRepository credentialRepository;

    /**
     * Dropping the whole database before each test means counts and finders see only that test's
     * data.
     */
    @BeforeEach
    void dropDatabase() {
        mongoTemplate.getDb().drop();
    }

    /**
     * Saves an access with a fresh id and returns the stored entity.
     */
    protected RoleAccessEntity access(String serviceName, RoleAccessEntity.Method method, String path) {
        return roleAccessRepository.save(RoleAccessEntity.builder().id(IDS.generate())
                .serviceName(serviceName).method(method).requestPathPattern(path).build());
    }

    /**
     * The name is set equal to the code; with no accesses passed, the role gets an empty list.
     */
    protected RoleEntity role(String code, boolean registrationAllowed, RoleAccessEntity... accesses) {
        return roleRepository.save(RoleEntity.builder().id(IDS.generate()).code(code).name(code)
                .isRegistrationAllowed(registrationAllowed).accesses(List.of(accesses)).build());
    }

    /**
     * A null email leaves the credential without an e-mail; otherwise the address is stored as
     * confirmed.
     */
    protected CredentialEntity credential(String username, String email, RoleEntity... roles) {
        var credential = new CredentialEntity();
        credential.setId(IDS.generate());
        credential.setUsername(username);
        credential.setEmail(email != null ? new Email(email, true) : null);
        // A mutable list is needed because the loop below adds one role entry per argument.
        credential.setRoles(new ArrayList<>());
        for (RoleEntity role : roles) {
            credential.getRoles().add(new CredentialEntity.Role(role, false));
        }
        return credentialRepository.save(credential);
    }

    /**
     * Unlike the other helpers, this one does not save, so the caller must pass the result to the
     * session repository; the login type is always EMAIL.
     */
    protected AuthSessionEntity session(LoginDetails loginDetails, ClientInfo clientInfo, AuthSessionEntity.Type type,
                                        AuthSessionEntity.Status status) {
        var session = new AuthSessionEntity();
        session.setId(IDS.generate());
        session.setLoginType(AuthSessionEntity.LoginType.EMAIL);
        session.setLoginDetails(loginDetails);
        session.setClientInfo(clientInfo);
        session.setType(type);
        session.setStatus(status);
        return session;
    }
}
