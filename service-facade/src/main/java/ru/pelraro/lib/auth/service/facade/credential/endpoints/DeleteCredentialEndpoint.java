/*
 * Declares deletion of a credential by id, answering with an OkApiResponse rather than the
 * credential.
 */
package ru.pelraro.lib.auth.service.facade.credential.endpoints;

import com.rcore.rest.api.commons.response.OkApiResponse;

public interface DeleteCredentialEndpoint {

    OkApiResponse delete(String id);
}
