package ru.pelraro.lib.auth.integration.inner.authorization.mapper;

import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.usecases.InitSignUpUseCase;
import ru.pelraro.lib.auth.service.facade.authorization.dto.responses.ConfirmationCodeTimerResponse;
import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

/**
 * Tells the client how long the auth session of the sent code stays open and which code type to
 * expect. The remaining time never goes below zero.
 */
@Component
public class ConfirmationCodeTimerResponseMapper {

    public ConfirmationCodeTimerResponse map(InitSignUpUseCase.OutputValues result) {
        var code = result.getConfirmationCode();
        Long remainingSeconds = Optional.ofNullable(code.getAuthSession())
                .map(AuthSessionEntity::getExpiredAt)
                .map(expiredAt -> Math.max(0L, Duration.between(Instant.now(), expiredAt).getSeconds()))
                .orElse(null);
        return ConfirmationCodeTimerResponse.of(
                remainingSeconds,
                Optional.ofNullable(code.getType()).map(t -> ConfirmationCodeResponse.Type.valueOf(t.name())).orElse(null));
    }
}
