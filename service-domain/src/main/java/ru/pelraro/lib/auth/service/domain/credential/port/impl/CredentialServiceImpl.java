/*
 * Answers the security port's credential lookup by loading the credential, rejecting missing or
 * blocked ones, and building CredentialDetails from its role ids. Each call queries the credential
 * repository once, then the role repository once for each unblocked role entry that has a role.
 */
package ru.pelraro.lib.auth.service.domain.credential.port.impl;

import com.rcore.domain.security.exceptions.CredentialBlockedException;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.CredentialService;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.exceptions.CredentialNotFoundException;
import ru.pelraro.lib.auth.service.domain.credential.port.CredentialRepository;
import ru.pelraro.lib.auth.service.domain.role.port.RoleRepository;

/**
 * Gives the security layer the current state of a credential: it must exist and not be blocked,
 * and only its roles that are unblocked for it and still stored count.
 */
@RequiredArgsConstructor
public class CredentialServiceImpl implements CredentialService {
    private final CredentialRepository credentialRepository;
    private final RoleRepository roleRepository;

    @Override
    public CredentialDetails getCredentialById(String id) {
        // A missing id throws CredentialNotFoundException instead of returning empty details.
        CredentialEntity credential = credentialRepository.findById(id).orElseThrow(CredentialNotFoundException::new);
        // Checked before roles are read, so a blocked credential always fails with
        // CredentialBlockedException, whatever roles it holds.
        if (credential.isBlocked()) throw new CredentialBlockedException();

        // Example: entries A (unblocked), B (blocked) and C (unblocked, but
        // roleRepository.findById gives empty) produce details with A only. A null role list gives
        // an empty list, and entries with a null role are dropped before getId is called.
        List<CredentialDetails.Role> roles = credential.getRoles() == null ? Collections.emptyList() : credential.getRoles().stream()
                .filter(role -> !role.isBlocked() && role.getRole() != null)
                .map(role -> role.getRole().getId())
                .filter(roleId -> roleRepository.findById(roleId).isPresent())
                .map(CredentialDetails.Role::new)
                .collect(Collectors.toList());

        // The details carry only the id and the filtered roles.
        return new CredentialDetails(credential.getId(), roles);
    }
}
