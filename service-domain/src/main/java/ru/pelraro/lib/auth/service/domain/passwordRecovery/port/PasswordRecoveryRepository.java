/*
 * Storage port for password recovery entities keyed by String IDs, using the generic CRUD
 * operations and plain search filters.
 */
package ru.pelraro.lib.auth.service.domain.passwordRecovery.port;

import com.rcore.domain.commons.port.CRUDRepository;
import com.rcore.domain.commons.port.dto.SearchFilters;

import ru.pelraro.lib.auth.service.domain.passwordRecovery.entity.PasswordRecoveryEntity;

public interface PasswordRecoveryRepository extends CRUDRepository<String, PasswordRecoveryEntity, SearchFilters> {
}
