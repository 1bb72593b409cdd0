/*
 * Tests the credential, role and role-access repositories using the base class helpers, which
 * store accesses, then roles that list them, then credentials that hold those roles. The tests
 * check lookups by login fields and codes, filtering by role and by access, paging with a total
 * count, detaching an access from roles, and that soft-deleted roles and credentials no longer
 * turn up in finds while a deleted-records filter still counts them.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.filters.RoleFilters;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.port.filters.RoleAccessFilters;

import static org.assertj.core.api.Assertions.assertThat;
import static ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity.Method.ANY;
import static ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity.Method.GET;
import static ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity.Method.POST;

class MongoCredentialAndRoleRepositoryTest extends MongoRepositoryTestBase {

    @Test
    void credentialsAreFoundByLoginAndRoleAndPaged() {
        // USER allows registration and ADMIN does not; kim has both roles and no e-mail, which
        // makes three credentials in all.
        var user = role("USER", true);
        var admin = role("ADMIN", false);
        var ann = credential("ann", "Ann@Mail.test", user);
        // The helper has already saved ann, so the phone number needs this second save to be
        // stored.
        ann.setPhoneNumber(new PhoneNumber("+7 912 000-00-01", "RU", true));
        credentialRepository.save(ann);
        credential("bob", "bob@mail.test", admin);
        credential("kim", null, user, admin);

        CredentialEntity found = credentialRepository.findByEmail("ANN@mail.test").orElseThrow();
        assertThat(found.getId()).isEqualTo(ann.getId());
        // Confirmed is true because the credential helper builds every e-mail with its confirmed
        // flag set.
        assertThat(found.getEmail().isConfirmed()).isTrue();
        assertThat(found.getRoles()).extracting(r -> r.getRole().getCode()).containsExactly("USER");
        assertThat(credentialRepository.findByUsername("bob")).isPresent();
        // Stored as "+7 912 000-00-01" but found by the bare digits "79120000001".
        assertThat(credentialRepository.findByPhone("79120000001")).map(CredentialEntity::getUsername).contains("ann");
        assertThat(credentialRepository.findByUsername("nobody")).isEmpty();

        // ADMIN is held by bob and kim, so both are returned and the count is 2.
        var byRole = credentialRepository.findByRole(SearchByRoleFilters.builder().roles(List.of(admin)).build());
        assertThat(byRole.getItems()).extracting(CredentialEntity::getUsername).containsExactlyInAnyOrder("bob", "kim");
        assertThat(byRole.getCount()).isEqualTo(2);
        // With three credentials, offset 2 and limit 2 leave one item, while the count stays at
        // the full 3.
        var page = credentialRepository.find(CredentialFilters.builder().limit(2L).offset(2L).build());
        assertThat(page.getItems()).hasSize(1);
        assertThat(page.getCount()).isEqualTo(3);
    }

    @Test
    void rolesCarryTheirAccessesAndAreFilteredAndFoundByCode() {
        // read is given to both roles and write only to ADMIN.
        var read = access("orders", GET, "/orders/**");
        var write = access("orders", POST, "/orders");
        var user = role("USER", true, read);
        role("ADMIN", false, read, write);

        assertThat(roleRepository.findByCode("USER").orElseThrow().getAccesses())
                .extracting(RoleAccessEntity::getRequestPathPattern).containsExactly("/orders/**");
        assertThat(roleRepository.find(RoleFilters.builder().accessIds(Set.of(write.getId())).build()).getItems())
                .extracting(RoleEntity::getCode).containsExactly("ADMIN");
        // USER holds read but not write, so asking for both ids returns only ADMIN: a role must
        // hold every listed access.
        assertThat(roleRepository.find(RoleFilters.builder().accessIds(Set.of(read.getId(), write.getId())).build()).getItems())
                .extracting(RoleEntity::getCode).containsExactly("ADMIN");
        assertThat(roleRepository.find(RoleFilters.builder().isRegistrationAllowed(true).build()).getItems())
                .extracting(RoleEntity::getCode).containsExactly("USER");
        // Limit 1 trims the items, but the count still reports both roles.
        assertThat(roleRepository.find(RoleFilters.builder().limit(1L).build()).getCount()).isEqualTo(2);

        // Looking up accesses by USER's id gives only read.
        assertThat(roleAccessRepository.findAccessesByRoles(List.of(user.getId())))
                .extracting(RoleAccessEntity::getId).containsExactly(read.getId());
        assertThat(roleAccessRepository.find(RoleAccessFilters.builder().method(POST).build()).getItems())
                .extracting(RoleAccessEntity::getId).containsExactly(write.getId());
        assertThat(roleAccessRepository.findGodModeAccess()).isEmpty();
        var godMode = access("*", ANY, "/**");
        assertThat(roleAccessRepository.findGodModeAccess()).map(RoleAccessEntity::getId).contains(godMode.getId());

        // The access is deleted and then removed from the roles that list it; afterwards ADMIN
        // keeps only write and USER has none.
        roleAccessRepository.delete(read.getId());
        roleRepository.deleteRoleAccessFromRole(read.getId());
        assertThat(roleRepository.findByCode("ADMIN").orElseThrow().getAccesses())
                .extracting(RoleAccessEntity::getId).containsExactly(write.getId());
        assertThat(roleAccessRepository.findAccessesByRoles(List.of(user.getId()))).isEmpty();
    }

    @Test
    void safeDeleteHidesRolesAndCredentialsFromFinds() {
        var user = role("USER", true);
        var ann = credential("ann", "ann@mail.test", user);

        // Delete returns true for an existing record.
        assertThat(roleRepository.delete(user.getId())).isTrue();
        assertThat(credentialRepository.delete(ann.getId())).isTrue();

        // After the delete, lookups by code and id and a non-deleted filter find nothing, while
        // the deleted filter still counts 1.
        assertThat(roleRepository.findByCode("USER")).isEmpty();
        assertThat(roleRepository.findById(user.getId())).isEmpty();
        assertThat(roleRepository.find(RoleFilters.builder().deleted(false).build()).getCount()).isZero();
        assertThat(roleRepository.find(RoleFilters.builder().deleted(true).build()).getCount()).isEqualTo(1);
        // The deleted credential is hidden from e-mail, username and id lookups, and the deleted
        // role matches no credentials.
        assertThat(credentialRepository.findByEmail("ann@mail.test")).isEmpty();
        assertThat(credentialRepository.findByUsername("ann")).isEmpty();
        assertThat(credentialRepository.findById(ann.getId())).isEmpty();
        assertThat(credentialRepository.findByRole(SearchByRoleFilters.builder().roles(List.of(user)).build()).getCount())
                .isZero();
    }
}
