/*
 * Holds the result of a successful authorization: an access token, a refresh token and the
 * account's credential identifier, all as strings.
 */
package ru.pelraro.lib.auth.service.facade.authorization.dto.responses;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok supplies the builder, accessors and constructors; the no-argument constructor leaves all
 * three fields null.
 */
@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
@Schema(title = "Успешный ответ на авторизацию")
public class BasicAuthorizationResponse {
    @Schema(title = "Токен доступа")
    private String accessToken;

    @Schema(title = "Токен для обновления")
    private String refreshToken;

    @Schema(title = "Идентификатор учетной записи")
    private String credentialId;
}
