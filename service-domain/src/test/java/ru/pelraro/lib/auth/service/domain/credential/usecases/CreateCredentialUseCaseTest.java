/*
 * Tests CreateCredentialUseCase, built by InMemoryAuthPorts.createCredential over an in-memory
 * credential store, an in-memory role store holding one USER role, and default preferences. A
 * created credential must be saved with a hashed password that CRYPTOGRAPHER validates against its
 * id. Its roles are resolved by code and keep the blocked flag given per role, its email is stored
 * in lower case, and defaults come from preferences when the input omits them. Username, phone and
 * email must be unused, compared after phone normalization and without email case, and every role
 * code must exist; a rejected creation saves nothing.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithEmailAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithPhoneAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialWithUsernameAlreadyExistException;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.exception.RoleNotFoundException;
import ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts;
import ru.pelraro.lib.auth.service.domain.support.InMemoryCredentialRepository;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.pelraro.lib.auth.service.domain.support.InMemoryAuthPorts.CRYPTOGRAPHER;

class CreateCredentialUseCaseTest {
    private final InMemoryCredentialRepository credentials = new InMemoryCredentialRepository();
    private final InMemoryAuthPorts.Roles roles = new InMemoryAuthPorts.Roles();
    private final CreateCredentialUseCase createCredential =
            InMemoryAuthPorts.createCredential(credentials, roles, new InMemoryServicePreferenceRepository().getSettings());

    /**
     * JUnit Jupiter makes a new instance for each test method by default, so each test starts with
     * a fresh store holding only the USER role.
     */
    CreateCredentialUseCaseTest() {
        RoleEntity user = new RoleEntity();
        user.setId("role-user");
        user.setCode("USER");
        roles.save(user);
    }

    @Test
    void createsCredentialWithHashedPasswordResolvedRolesAndDefaults() {
        CredentialEntity credential = create("alice", "79990000001", "USER");

        assertEquals(credential, credentials.findByUsername("alice").orElseThrow());
        assertNotEquals("secret", credential.getPassword());
        // The credential id is passed to validate, so the stored hash is checked together with
        // that id.
        assertTrue(CRYPTOGRAPHER.validate("secret", credential.getPassword(), credential.getId()));
        assertEquals("role-user", credential.getRoles().get(0).getRole().getId());
        // The per-role blocked flag comes from the input's isBlocked(true), while the credential
        // as a whole stays unblocked.
        assertTrue(credential.getRoles().get(0).isBlocked());
        assertFalse(credential.isBlocked());
        // The helper passes the username with a mixed-case domain, and the stored value is
        // expected in lower case.
        assertEquals("alice@example.com", credential.getEmail().getValue());
        // Not given in the input, so taken from the service preferences.
        assertEquals(ConfirmationCodeEntity.Type.ONE_TIME, credential.getConfirmationCodeType());
        // A personal confirmation code of length 4 is expected to be generated on creation.
        assertEquals(4, credential.getPersonalConfirmationCode().length());
    }

    @Test
    void usernamePhoneAndEmailMustBeUnusedAndRolesMustExist() {
        create("alice", "79990000001", "USER");

        assertThrows(CredentialWithUsernameAlreadyExistException.class, () -> create("alice", "79990000002", "USER"));
        // A formatted number with the same digits as the stored one counts as taken, so phones are
        // compared after normalization.
        assertThrows(CredentialWithPhoneAlreadyExistException.class, () -> create("bob", "+7 999 000-00-01", "USER"));
        // An upper-case version of the stored email counts as taken.
        assertThrows(CredentialWithEmailAlreadyExistException.class, () -> create("bob", "79990000002", "USER", "ALICE@example.com"));
        assertThrows(RoleNotFoundException.class, () -> create("bob", "79990000002", "NO_SUCH_ROLE"));
        // Only the first credential was saved; each rejected call left the store unchanged.
        assertEquals(1, credentials.all().size());
    }

    private CredentialEntity create(String username, String phone, String roleCode) {
        // The default email is derived from the username with a mixed-case domain, so each
        // username gets a distinct email.
        return create(username, phone, roleCode, username + "@Example.com");
    }

    private CredentialEntity create(String username, String phone, String roleCode, String email) {
        return createCredential.execute(CreateCredentialUseCase.InputValues.builder()
                .username(username)
                .password("secret")
                .email(new Email(email, false))
                .phoneNumber(new PhoneNumber(phone, "ru"))
                .confirmationCodeDestinationType(ConfirmationCodeDestinationType.EMAIL)
                .roles(List.of(CreateCredentialUseCase.InputValues.Role.builder().code(roleCode).isBlocked(true).build()))
                .build()).getEntity();
    }
}
