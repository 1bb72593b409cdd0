/*
 * Looks up credentials in the shared map by email, username, phone or role. The single-result
 * lookups skip deleted credentials and take the first match in insertion order.
 */
package ru.pelraro.lib.auth.service.domain.support;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;

public class InMemoryCredentialRepository extends InMemoryRepository<CredentialEntity, CredentialFilters> implements CredentialRepository {

    @Override
    public Optional<CredentialEntity> findByEmail(String email) {
        // Email matches ignore case, while username and phone must match exactly. A credential
        // with no email or phone is skipped before its value is read.
        return first(c -> c.getEmail() != null && email.equalsIgnoreCase(c.getEmail().getValue()));
    }

    @Override
    public Optional<CredentialEntity> findByUsername(String username) {
        return first(c -> username.equals(c.getUsername()));
    }

    @Override
    public Optional<CredentialEntity> findByPhone(String phone) {
        return first(c -> c.getPhoneNumber() != null && phone.equals(c.getPhoneNumber().getValue()));
    }

    @Override
    public SearchResult<CredentialEntity> findByRole(SearchByRoleFilters filters) {
        // Matches a credential when any of its roles points to a role whose id equals that of any
        // filter role. Deleted credentials are included here. The count is the size of the whole
        // result, without paging.
        var items = store.values().stream()
                .filter(c -> c.getRoles() != null && c.getRoles().stream().anyMatch(r -> filters.getRoles().stream()
                        .anyMatch(role -> r.getRole() != null && role.getId().equals(r.getRole().getId()))))
                .collect(Collectors.toList());
        return SearchResult.withItemsAndCount(items, (long) items.size());
    }

    private Optional<CredentialEntity> first(Predicate<CredentialEntity> predicate) {
        // Deleted credentials are dropped before the caller's predicate runs.
        return store.values().stream().filter(c -> !c.isDeleted()).filter(predicate).findFirst();
    }
}
