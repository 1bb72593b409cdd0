/*
 * Deprecated lookup of the credential behind an access token. Each exception it declares extends
 * AuthServiceException, so one catch of that type covers them all.
 */
package ru.pelraro.lib.auth.integration.core.authorizartion;

import ru.pelraro.lib.auth.integration.core.authorizartion.exception.AuthServiceException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialIsBlockedException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.CredentialNotFoundException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.InvalidTokenException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.ParsingTokenException;
import ru.pelraro.lib.auth.integration.core.authorizartion.exception.TokenIsExpiredException;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

@Deprecated
public interface AuthCredentialServiceFacade {

    /**
     * The declared failures separate a credential that is missing or blocked from a token that is
     * expired, unparsable or invalid.
     */
    CredentialResponse getCredentialByAccessToken(String token) throws AuthServiceException, CredentialNotFoundException, CredentialIsBlockedException, TokenIsExpiredException, ParsingTokenException, InvalidTokenException;
}
