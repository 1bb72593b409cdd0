/*
 * Adapts the security library's AccessChecker port to this module. checkAccessByToken forwards the
 * request to CheckAccessByAccessTokenUseCase and returns the credential it resolves. tokenIsValid
 * only checks that the token parses.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.port.impl;

import com.rcore.domain.security.model.AccessTokenData;
import com.rcore.domain.security.model.CredentialDetails;
import com.rcore.domain.security.port.AccessChecker;
import com.rcore.domain.security.port.TokenParser;

import lombok.AllArgsConstructor;
import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.CheckAccessByAccessTokenUseCase;

@AllArgsConstructor
public class AccessCheckerImpl implements AccessChecker {

    private final CheckAccessByAccessTokenUseCase checkAccessByAccessToken;
    private final TokenParser<AccessTokenData> accessTokenDataTokenParser;

    @Override
    public CredentialDetails checkAccessByToken(String token, String requestType, String requestPath, String serviceName) {
        // requestType has to equal an enum constant name exactly, for example "GET". "get" or an
        // unknown name throws IllegalArgumentException from valueOf, and null throws
        // NullPointerException, so none of these reach the use case.
        return checkAccessByAccessToken.execute(
                CheckAccessByAccessTokenUseCase.InputValues.builder()
                        .accessToken(token)
                        .method(RoleAccessEntity.Method.valueOf(requestType))
                        .requestPath(requestPath)
                        .serviceName(serviceName)
                        .build()
        ).getValue();
    }

    @Override
    public boolean tokenIsValid(String token) {
        // невалидный токен отсекается исключением при разборе
        accessTokenDataTokenParser.parseWithValidating(token);
        // This line runs only after the parse succeeded, so the method never returns false.
        return true;
    }

}
