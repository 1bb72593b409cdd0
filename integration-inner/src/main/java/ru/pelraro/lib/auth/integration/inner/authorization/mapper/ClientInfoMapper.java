package ru.pelraro.lib.auth.integration.inner.authorization.mapper;

import java.util.Optional;

import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

/**
 * Builds the domain ClientInfo from the client fields of the authorization requests.
 */
public final class ClientInfoMapper {
    private ClientInfoMapper() {
    }

    /**
     * A null applicationDetails leaves application, platform and versionName null.
     */
    public static ClientInfo map(String deviceId, String ip, AuthorizationSessionResponse.ApplicationDetails applicationDetails) {
        var details = Optional.ofNullable(applicationDetails);
        return ClientInfo.builder()
                .deviceId(deviceId)
                .ip(ip)
                .application(details.map(AuthorizationSessionResponse.ApplicationDetails::getName).orElse(null))
                .platform(details.map(AuthorizationSessionResponse.ApplicationDetails::getPlatform).orElse(null))
                .versionName(details.map(AuthorizationSessionResponse.ApplicationDetails::getVersionName).orElse(null))
                .build();
    }

    /**
     * Only the device id is set.
     */
    public static ClientInfo map(String deviceId) {
        return ClientInfo.builder()
                .deviceId(deviceId)
                .build();
    }
}
