/*
 * Holds map-backed authorization session and role repositories, an id generator for sessions,
 * credentials and roles, and a readable password hash, then wires them into a
 * CreateCredentialUseCase for domain tests. Sessions and Roles inherit their store, save and
 * findById from InMemoryRepository, so anything saved through one instance is seen by every query
 * on that same instance. A test builds the repositories once, passes the same credential
 * repository and Roles to createCredential, and then reads back what the use case saved.
 */
package ru.pelraro.lib.auth.service.domain.support;

import com.rcore.commons.utils.PasswordCryptographer;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionIdGenerator;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialIdGenerator;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.service.PersonalCodeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleIdGenerator;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByCodeUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.FindRoleByIdUseCase;

/**
 * In-memory auth session and role ports, id generators and a password hash for domain tests. The "in day/hours"
 * windows are ignored: every stored session counts.
 */
public final class InMemoryAuthPorts {
    /**
     * Only static members are used, so no instance is ever made.
     */
    private InMemoryAuthPorts() {
    }

    /**
     * Test hash: the salt (credential id) and the reversed password.
     */
    public static final PasswordCryptographer CRYPTOGRAPHER = new PasswordCryptographer() {
        @Override
        public String encrypt(String password, String salt) {
            // The salt goes first, then "$", then the password reversed: password "abc" with salt
            // "cred-1" gives "cred-1$cba". A null password gives null instead of failing.
            return password == null ? null : salt + "$" + new StringBuilder(password).reverse();
        }

        @Override
        public boolean validate(String password, String encrypted, String salt) {
            // Hashes the candidate again with the same salt and compares the results. A null
            // stored hash is never valid, and a null candidate gives null, which never equals a
            // stored hash.
            return encrypted != null && encrypted.equals(encrypt(password, salt));
        }
    };

    /**
     * One counter class that meets the session, credential and role id ports, so every id it gives
     * is "prefix-n" and numbering is per instance.
     */
    public static class Ids extends SequenceIdGenerator
            implements AuthorizationSessionIdGenerator<String>, CredentialIdGenerator<String>, RoleIdGenerator<String> {
        public Ids(String prefix) {
            super(prefix);
        }
    }

    public static class Sessions extends InMemoryRepository<AuthSessionEntity, AuthorizationSessionFilters>
            implements AuthorizationSessionRepository {
        @Override
        public Optional<AuthSessionEntity> findPendingByAuthData(LoginDetails loginDetails, ClientInfo clientInfo) {
            // Returns the first match in insertion order. Only the device id of the client info is
            // compared, so a pending session from another IP still matches, and Objects.equals
            // lets two null device ids match.
            return store.values().stream()
                    .filter(s -> s.isPendingConfirmation() && Objects.equals(s.getLoginDetails(), loginDetails)
                            && Objects.equals(s.getClientInfo().getDeviceId(), clientInfo.getDeviceId()))
                    .findFirst();
        }

        @Override
        public Long countSessionsByDeviceTokenAndTypeInDay(String deviceToken, AuthSessionEntity.Type type) {
            // The device token is compared with the stored device id, and sessions of any age are
            // counted.
            return ofType(type).filter(s -> Objects.equals(s.getClientInfo().getDeviceId(), deviceToken)).count();
        }

        @Override
        public Long countSessionsByIpAndTypeInDay(String ip, AuthSessionEntity.Type type) {
            // Counts every stored session of that type from this IP, whatever its age.
            return ofType(type).filter(s -> Objects.equals(s.getClientInfo().getIp(), ip)).count();
        }

        @Override
        public Long countByLoginDetailsAndTypeInHours(LoginDetails loginDetails, AuthSessionEntity.Type type) {
            // Counts by equal login details and type over all stored sessions.
            return ofType(type).filter(s -> Objects.equals(s.getLoginDetails(), loginDetails)).count();
        }

        @Override
        public List<AuthSessionEntity> findByClientInfoInDay(ClientInfo clientInfo) {
            // Unlike findPendingByAuthData, this compares the whole ClientInfo with equals, not
            // just the device id.
            return store.values().stream().filter(s -> Objects.equals(s.getClientInfo(), clientInfo)).collect(Collectors.toList());
        }

        @Override
        public List<AuthSessionEntity> findByLoginDetailsInDay(LoginDetails loginDetails) {
            return store.values().stream().filter(s -> Objects.equals(s.getLoginDetails(), loginDetails)).collect(Collectors.toList());
        }

        @Override
        public void incrementAttempts(String sessionId) {
            // An unknown id does nothing. The stored entity is changed in place, so no save is
            // needed.
            findById(sessionId).ifPresent(AuthSessionEntity::addAttempt);
        }

        private Stream<AuthSessionEntity> ofType(AuthSessionEntity.Type type) {
            // Types are compared with ==, so a null type matches only sessions that have no type.
            return store.values().stream().filter(s -> s.getType() == type);
        }
    }

    public static class Roles extends InMemoryRepository<RoleEntity, RoleFilters> implements RoleRepository {
        @Override
        public Optional<RoleEntity> findByCode(String code) {
            // The first role with that code in insertion order wins if codes repeat.
            return store.values().stream().filter(r -> Objects.equals(r.getCode(), code)).findFirst();
        }

        @Override
        public void deleteRoleAccessFromRole(String accessId) {
            // Edits each role's access list in place and skips roles whose list is null. accessId
            // must not be null, because equals is called on it, and a list that cannot be changed
            // makes removeIf throw.
            store.values().stream().filter(r -> r.getAccesses() != null)
                    .forEach(r -> r.getAccesses().removeIf(a -> accessId.equals(a.getId())));
        }
    }

    /**
     * CreateCredentialUseCase over these ports, as CredentialConfig wires it.
     */
    public static CreateCredentialUseCase createCredential(InMemoryCredentialRepository credentials, Roles roles, GetServicePreferenceUseCase settings) {
        // A new Ids("credential") is made on each call, so the first credential from each use case
        // is "credential-1". The same Roles instance serves lookup by id and by code, and settings
        // feed both resolvers.
        return new CreateCredentialUseCase(credentials, new Ids("credential"),
                new FindRoleByIdUseCase(roles), new FindRoleByCodeUseCase(roles),
                new FindCredentialByPhoneNumberUseCase(credentials), new FindCredentialByUsernameUseCase(credentials),
                new FindCredentialByEmailUseCase(credentials),
                CRYPTOGRAPHER, new PersonalCodeResolver(settings), new DefaultConfirmationCodeTypeResolver(settings));
    }
}
