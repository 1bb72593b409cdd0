/*
 * Declares checking a raw token string, answering with a plain OK.
 */
package ru.pelraro.lib.auth.service.facade.security.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

public interface CheckTokenEndpoint {
    OkApiResponse checkToken(String token);
}
