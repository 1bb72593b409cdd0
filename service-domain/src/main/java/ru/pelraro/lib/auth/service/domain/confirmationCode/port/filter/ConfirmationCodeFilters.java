/*
 * Query criteria for the confirmation code repository, adding session, device, destination, status
 * and login-type fields to the delete filter.
 */
package ru.pelraro.lib.auth.service.domain.confirmationCode.port.filter;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.port.filters.DeleteFilter;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;

/**
 * SuperBuilder lets one builder set both these fields and the inherited DeleteFilter fields. The
 * no-args constructor and setters allow filling fields one at a time.
 */
@SuperBuilder
@Getter
@Setter
@NoArgsConstructor
public class ConfirmationCodeFilters extends DeleteFilter {

    private String authSessionId;

    private String deviceId;

    private ConfirmationCodeDestinationType confirmationCodeDestinationType;

    private ConfirmationCodeEntity.ConfirmationStatus confirmationStatus;

    private AuthSessionEntity.LoginType loginType;
}
