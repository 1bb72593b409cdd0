/*
 * Merges CredentialResource and InitCredentialResource into one deprecated type, so the Feign
 * client extends both at once.
 */
package ru.pelraro.lib.auth.integration.restapi.feign.credential;

import ru.pelraro.lib.auth.service.facade.credential.resources.CredentialResource;
import ru.pelraro.lib.auth.service.facade.credential.resources.InitCredentialResource;

@Deprecated
public interface UnitedResources extends CredentialResource, InitCredentialResource {
}
