/*
 * Reports how many seconds remain on an authorization session's code and which confirmation code
 * type is expected. It reuses the type enum nested in ConfirmationCodeResponse and exposes the two
 * values only through getters.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.responses;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Getter;

import ru.pelraro.lib.auth.service.facade.confirmationCode.dto.responses.ConfirmationCodeResponse;

@Getter
public class ConfirmationCodeTimerResponse {
    /**
     * Boxed Long, so it stays null when the no-argument constructor is used.
     */
    @Schema(title = "Оставшееся время жизни кода")
    private Long authSessionRemainingSeconds;

    @Schema(title = "Ожидаемый тип кода")
    private ConfirmationCodeResponse.Type confirmationCodeType;

    /**
     * Kept private so that code creates instances through of(). Both arguments are stored as
     * given, null included.
     */
    private ConfirmationCodeTimerResponse(Long authSessionRemainingSeconds, ConfirmationCodeResponse.Type confirmationCodeType) {
        this.authSessionRemainingSeconds = authSessionRemainingSeconds;
        this.confirmationCodeType = confirmationCodeType;
    }

    public static ConfirmationCodeTimerResponse of(Long authSessionRemainingSeconds, ConfirmationCodeResponse.Type confirmationCodeType) {
        return new ConfirmationCodeTimerResponse(authSessionRemainingSeconds, confirmationCodeType);
    }

    /**
     * Leaves both fields null, and with no setters such an instance stays empty.
     */
    public ConfirmationCodeTimerResponse() {
    }
}
