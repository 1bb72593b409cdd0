package ru.pelraro.lib.auth.service.domain.credential.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;

/**
 * Учетная запись. Пароль хранится только в виде, полученном от PasswordCryptographer.
 */
@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
public class CredentialEntity extends BaseDeleteEntity<String> {
    private String username;
    private String password;
    private Email email;
    private PhoneNumber phoneNumber;
    private List<Role> roles = new ArrayList<>();
    private boolean isBlocked;
    private String personalConfirmationCode;
    private ConfirmationCodeEntity.Type confirmationCodeType;
    private ConfirmationCodeDestinationType confirmationCodeDestinationType;

    public Optional<Role> findRoleById(String roleId) {
        if (roles == null || roleId == null) return Optional.empty();
        return roles.stream()
                .filter(r -> r.getRole() != null && roleId.equals(r.getRole().getId()))
                .findFirst();
    }

    public boolean roleIsExist(String roleId) {
        return findRoleById(roleId).isPresent();
    }

    /**
     * A role the credential does not hold is not blocked.
     */
    public boolean roleIsBlocked(String roleId) {
        return findRoleById(roleId).map(Role::isBlocked).orElse(false);
    }

    /**
     * EMAIL reads the email's flag, any other destination the phone number's, as
     * ConfirmLoginDetailsUseCase sets them. A missing email or phone is not confirmed.
     */
    public boolean loginDetailsIsConfirmed(ConfirmationCodeDestinationType destinationType) {
        if (ConfirmationCodeDestinationType.EMAIL.equals(destinationType))
            return email != null && email.isConfirmed();
        return phoneNumber != null && phoneNumber.isConfirmed();
    }

    /**
     * Роль учетной записи и её блокировка для этой учетной записи.
     */
    @Getter
    @Setter
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Role {
        private RoleEntity role;
        private boolean isBlocked;
    }
}
