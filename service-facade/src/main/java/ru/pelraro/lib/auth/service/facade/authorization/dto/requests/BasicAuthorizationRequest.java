package ru.pelraro.lib.auth.service.facade.authorization.dto.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

/**
 * Client and role data shared by every login and sign-up request; the subclasses add the login
 * details (username, email or phone number) and, for password logins, the password.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class BasicAuthorizationRequest {
    @Schema(title = "Код роли, под которой выполняется авторизация")
    private String roleCode;

    @Schema(title = "IP v4 адрес клиента")
    private String ip;

    @Schema(title = "Идентификатор устройства клиента")
    private String deviceId;

    @Schema(title = "Данные приложения клиента")
    private AuthorizationSessionResponse.ApplicationDetails applicationDetails;

    @Schema(title = "Допустимо ли создать credentials по переданным данным, если ранее они не были созданы")
    private Boolean isRegistrationAllowed;
}
