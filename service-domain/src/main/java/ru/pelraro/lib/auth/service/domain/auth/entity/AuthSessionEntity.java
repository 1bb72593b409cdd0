package ru.pelraro.lib.auth.service.domain.auth.entity;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.AccessTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.RefreshTokenEntity;
import ru.pelraro.lib.auth.service.domain.token.entity.TokenPair;

/**
 * Сессия авторизации: одна попытка входа (по паролю) или регистрации/входа с подтверждением кодом.
 */
@SuperBuilder
@NoArgsConstructor
@Getter
@Setter
public class AuthSessionEntity extends BaseDeleteEntity<String> {
    private LoginType loginType;
    private Type type;
    private Status status = Status.CREATED;

    private LoginDetails loginDetails;
    private ClientInfo clientInfo;
    private boolean isRegistrationAllowed;

    private ConfirmationCodeEntity.Type confirmationCodeType;
    private CredentialEntity credential;
    private RoleEntity targetRole;
    private AccessTokenEntity accessToken;
    private RefreshTokenEntity refreshToken;

    private List<String> errors = new ArrayList<>();

    /**
     * Время жизни сессии в секундах и момент её истечения; null - сессия не истекает.
     */
    private Long ttl;
    private Instant expiredAt;

    private Long authSessionLoginInitAttempts = 0L;
    private Long authSessionLoginConfirmAttemptsLimit;
    private Long authSessionLoginConfirmAttempts = 0L;

    private Long version;

    /**
     * Sets the TTL in seconds and the expiry counted from now. A null TTL leaves the session
     * without expiry.
     */
    public void setExpiredAt(Long ttl) {
        this.ttl = ttl;
        this.expiredAt = ttl != null ? Instant.now().plusSeconds(ttl) : null;
    }

    public boolean isExpired() {
        return expiredAt != null && Instant.now().isAfter(expiredAt);
    }

    public boolean isPendingConfirmation() {
        return Status.PENDING.equals(status);
    }

    /**
     * The confirm-attempts limit is reached once the attempts made reach it; without a limit it
     * never is.
     */
    public boolean limitReached() {
        return authSessionLoginConfirmAttemptsLimit != null
                && count(authSessionLoginConfirmAttempts) >= authSessionLoginConfirmAttemptsLimit;
    }

    public void addAttempt() {
        authSessionLoginConfirmAttempts = count(authSessionLoginConfirmAttempts) + 1;
    }

    public void addAuthSessionLoginInitAttempt() {
        authSessionLoginInitAttempts = count(authSessionLoginInitAttempts) + 1;
    }

    public void addError(String error) {
        if (errors == null) errors = new ArrayList<>();
        errors.add(error);
    }

    public void success(TokenPair tokenPair) {
        status = Status.SUCCESS;
    }

    public void error(Exception cause) {
        status = Status.ERROR;
        addError(cause.toString());
    }

    public void initError(Exception cause) {
        status = Status.INIT_ERROR;
        addError(cause.toString());
    }

    public void expire() {
        status = Status.EXPIRED;
    }

    private static long count(Long value) {
        return value != null ? value : 0L;
    }

    public enum LoginType {
        EMAIL,
        PHONE_NUMBER,
        USERNAME
    }

    public enum Type {
        SINGLE_FACTOR_ONE_STEP_WITH_PASSWORD,
        SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION
    }

    /**
     * CREATED until the session is finished or sent for confirmation (PENDING). Errors at init,
     * confirmation or in one-step flows get INIT_ERROR, CONFIRM_ERROR and ERROR.
     */
    public enum Status {
        CREATED,
        PENDING,
        SUCCESS,
        ERROR,
        INIT_ERROR,
        CONFIRM_ERROR,
        EXPIRED
    }
}
