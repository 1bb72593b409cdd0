package ru.pelraro.lib.auth.service.domain.credential.port;

import com.rcore.domain.commons.port.dto.SearchResult;

import java.util.Optional;

import ru.pelraro.abe.domain.port.SafeDeleteCRUDRepository;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.filters.SearchByRoleFilters;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;

/**
 * Credential store keyed by String ids. The find-by methods see only credentials not marked
 * deleted.
 */
public interface CredentialRepository extends SafeDeleteCRUDRepository<String, CredentialEntity, CredentialFilters> {

    Optional<CredentialEntity> findByEmail(String email);

    Optional<CredentialEntity> findByUsername(String username);

    Optional<CredentialEntity> findByPhone(String phone);

    /**
     * Credentials holding any of the filter's roles.
     */
    SearchResult<CredentialEntity> findByRole(SearchByRoleFilters filters);
}
