/*
 * Turns a role code into a RoleEntity through RoleRepository. A named role must exist. When no
 * name is given, the default role code from the preferences is looked up instead.
 */
package ru.pelraro.lib.auth.service.domain.preference.service;

import com.rcore.commons.utils.StringUtils;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.auth.exceptions.RoleCodeIsIncorrectException;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

public class RoleResolver extends DefaultValueResolver<String, RoleEntity> {
	private final RoleRepository roleRepository;

	public RoleResolver(GetServicePreferenceUseCase getSettings, RoleRepository roleRepository) {
		super(getSettings);
		this.roleRepository = roleRepository;
	}

	@Override
	public RoleEntity resolve(String roleName) {
		// The lookup runs even for a null or blank name. If that lookup finds a role, the role is
		// returned by the check two steps below.
		Optional<RoleEntity> role = roleRepository.findByCode(roleName);

		// A code with text but no matching role fails here, before the preferences are read.
		if (StringUtils.hasText(roleName) && role.isEmpty()) {
			throw new RoleCodeIsIncorrectException();
		}

		if (role.isPresent()) return role.get();

		// If no preferences exist yet, they are created with "USER" as the default role code.
		ServicePreferenceEntity settings =
			getSettings.execute(new VoidInputValues()).getValue();

		// A default code with no matching role raises the same exception as a bad input name, so
		// callers cannot tell the two cases apart by type.
		return roleRepository.findByCode(settings.getDefaultRoleCode())
			.orElseThrow(RoleCodeIsIncorrectException::new);
	}
}
