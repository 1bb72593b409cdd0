/*
 * Adapts the authorization-session facade interface onto in-process domain use cases, so callers
 * get facade DTOs without touching domain entities directly. Search requests are rebuilt as
 * AuthorizationSessionFilters, run through the find use case, and each returned entity is
 * converted by the response mapper; lookup by id follows the same mapper path. Every disable
 * method wraps its request value in a DeleteAuthSessionUseCase input and hands it to its own
 * injected delete bean. The only state is the final collaborators set once in the constructor, so
 * calls need no ordering.
 */
package ru.pelraro.lib.auth.integration.inner.authSessions;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;

import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.authorizationSession.AuthorizationSessionServiceFacade;
import ru.pelraro.lib.auth.integration.inner.authSessions.mapper.AuthorizationSessionResponseMapper;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.filter.AuthorizationSessionFilters;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.DeleteAuthSessionUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.FindAuthSessionsUseCase;
import ru.pelraro.lib.auth.service.domain.auth.usecases.authSession.ForceFindAuthSessionByIdUseCase;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByDeviceIdRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByEmailRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByIpRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByPhoneRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.DisableByUsernameRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.requests.SearchAuthorizationSessionsWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.authorizationSession.dto.responses.AuthorizationSessionResponse;

@Component
@SuppressWarnings("java:S107")
public class InnerAuthorizationSessionServiceFacade implements AuthorizationSessionServiceFacade {
    private final AuthorizationSessionResponseMapper mapper;
    private final FindAuthSessionsUseCase findAuthSessions;
    private final ForceFindAuthSessionByIdUseCase forceFindAuthSessionByIdUseCase;
    private final DeleteAuthSessionUseCase deleteAuthSessionById;
    private final DeleteAuthSessionUseCase deleteAuthSessionByPhoneNumber;
    private final DeleteAuthSessionUseCase deleteAuthSessionByUsername;
    private final DeleteAuthSessionUseCase deleteAuthSessionByEmail;
    private final DeleteAuthSessionUseCase deleteAuthSessionByIp;
    private final DeleteAuthSessionUseCase deleteAuthSessionByDeviceId;

    /**
     * Spring resolves each DeleteAuthSessionUseCase parameter by its qualifier bean name, so the
     * context must define beans with exactly those names. If any one is absent, the context fails
     * to start instead of injecting some other implementation.
     */
    public InnerAuthorizationSessionServiceFacade(
            AuthorizationSessionResponseMapper mapper,
            FindAuthSessionsUseCase findAuthSessions,
            ForceFindAuthSessionByIdUseCase forceFindAuthSessionByIdUseCase,
            @Qualifier("deleteAuthSessionByIdUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionById,
            @Qualifier("deleteAuthSessionByPhoneNumberUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionByPhoneNumber,
            @Qualifier("deleteAuthSessionByUsernameUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionByUsername,
            @Qualifier("deleteAuthSessionByEmailUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionByEmail,
            @Qualifier("deleteAuthSessionByIpUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionByIp,
            @Qualifier("deleteAuthSessionByDeviceIdUseCase")
            DeleteAuthSessionUseCase deleteAuthSessionByDeviceId) {
        this.mapper = mapper;
        this.findAuthSessions = findAuthSessions;
        this.forceFindAuthSessionByIdUseCase = forceFindAuthSessionByIdUseCase;
        this.deleteAuthSessionById = deleteAuthSessionById;
        this.deleteAuthSessionByPhoneNumber = deleteAuthSessionByPhoneNumber;
        this.deleteAuthSessionByUsername = deleteAuthSessionByUsername;
        this.deleteAuthSessionByEmail = deleteAuthSessionByEmail;
        this.deleteAuthSessionByIp = deleteAuthSessionByIp;
        this.deleteAuthSessionByDeviceId = deleteAuthSessionByDeviceId;
    }

    @Override
    public SearchResult<AuthorizationSessionResponse> find(SearchAuthorizationSessionsWithFiltersRequest searchFilters) {
        // Each facade enum is turned into its domain enum by constant name, so valueOf throws
        // IllegalArgumentException if the domain enum has no constant of that name. A null request
        // enum skips the conversion and leaves that filter null. ClientInfo is always built, even
        // when every field is null, so the filter never carries a null clientInfo. A null
        // applicationDetails makes platform, versionName and application all null together.
        var result = findAuthSessions.execute(
                FiltersInputValues.of(AuthorizationSessionFilters.builder()
                        .offset(searchFilters.getOffset())
                        .query(searchFilters.getQuery())
                        .sortDirection(searchFilters.getSortDirection())
                        .sortName(searchFilters.getSortName())
                        .limit(searchFilters.getLimit())
                        .credentialId(searchFilters.getCredentialId())
                        .confirmationCodeType(Optional.ofNullable(searchFilters.getConfirmationCodeType())
                                .map(c -> ConfirmationCodeEntity.Type.valueOf(c.name()))
                                .orElse(null))
                        .clientInfo(ClientInfo.builder()
                                .ip(searchFilters.getIpV4())
                                .deviceId(searchFilters.getDeviceId())
                                .platform(
                                        Optional.ofNullable(searchFilters.getApplicationDetails())
                                                .map(AuthorizationSessionResponse.ApplicationDetails::getPlatform)
                                                .orElse(null))
                                .versionName(
                                        Optional.ofNullable(searchFilters.getApplicationDetails())
                                                .map(AuthorizationSessionResponse.ApplicationDetails::getVersionName)
                                                .orElse(null))
                                .application(
                                        Optional.ofNullable(searchFilters.getApplicationDetails())
                                                .map(AuthorizationSessionResponse.ApplicationDetails::getName)
                                                .orElse(null))
                                .build())
                        .dateFrom(searchFilters.getDateFrom())
                        .dateTo(searchFilters.getDateTo())
                        .deleted(searchFilters.getIsDeleted())
                        .loginType(Optional.ofNullable(searchFilters.getLoginType())
                                .map(l -> AuthSessionEntity.LoginType.valueOf(l.name()))
                                .orElse(null))
                        .status(Optional.ofNullable(searchFilters.getStatus())
                                .map(s -> AuthSessionEntity.Status.valueOf(s.name()))
                                .orElse(null))
                        .type(Optional.ofNullable(searchFilters.getType())
                                .map(t -> AuthSessionEntity.Type.valueOf(t.name()))
                                .orElse(null))
                        .isRegistrationAllowed(searchFilters.getIsRegistrationAllowed())
                        .deleted(searchFilters.getIsDeleted())
                        .roleCode(searchFilters.getRoleCode())
                        .build()));

        // Items are mapped one by one into responses. The count is passed through as the use case
        // reports it, not recomputed from the mapped list, so with paging it can differ from the
        // number of items returned.
        return SearchResult.withItemsAndCount(
                result.getResult().getItems().stream()
                        .map(mapper::map)
                        .collect(Collectors.toList()), result.getResult().getCount()
        );
    }

    @Override
    public Optional<AuthorizationSessionResponse> findById(String id) {
        // The use case result holds an Optional entity. An absent entity stays an empty Optional,
        // and the mapper runs only when an entity is present.
        SingletonOptionalEntityOutputValues<AuthSessionEntity> result =
                forceFindAuthSessionByIdUseCase.execute(IdInputValues.of(id));

        return result.getEntity().map(mapper::map);
    }

    @Override
    public void disable(String id) {
        // The id goes to the use case unchanged; no check is made here that the session exists.
        deleteAuthSessionById.execute(DeleteAuthSessionUseCase.InputValues.id(id));
    }

    @Override
    public void disableByPhone(DisableByPhoneRequest command) {
        // Only the phone number from the request is set; the second PhoneNumber constructor
        // argument is passed as null, and the other LoginDetails fields are left at their builder
        // defaults. The phone-number-qualified bean decides how this input selects sessions.
        deleteAuthSessionByPhoneNumber.execute(
                DeleteAuthSessionUseCase.InputValues.loginDetails(LoginDetails.builder()
                        .phoneNumber(new PhoneNumber(command.getPhoneNumber(), null))
                        .build()
                ));
    }

    @Override
    public void disableByUsername(DisableByUsernameRequest command) {
        // LoginDetails carries just the username, which the username-qualified bean uses to select
        // sessions.
        deleteAuthSessionByUsername.execute(
                DeleteAuthSessionUseCase.InputValues.loginDetails(LoginDetails.builder()
                        .username(command.getUsername())
                        .build()
                ));
    }

    @Override
    public void disableByEmail(DisableByEmailRequest command) {
        // Only the email field is populated, and the result goes to the email-qualified delete
        // bean.
        deleteAuthSessionByEmail.execute(
                DeleteAuthSessionUseCase.InputValues.loginDetails(LoginDetails.builder()
                        .email(command.getEmail())
                        .build()
                ));
    }

    @Override
    public void disableByIp(DisableByIpRequest command) {
        // The IP comes from the request's IPv4 getter and is the only ClientInfo field set. It
        // uses the clientInfo input factory, not loginDetails, because the match is on the client
        // rather than the login credentials.
        deleteAuthSessionByIp.execute(
                DeleteAuthSessionUseCase.InputValues.clientInfo(ClientInfo.builder()
                        .ip(command.getIpV4())
                        .build()
                ));
    }

    @Override
    public void disableByDeviceId(DisableByDeviceIdRequest command) {
        // Only deviceId is set on ClientInfo. Like the IP variant, it passes through the
        // clientInfo input factory to its own qualified bean.
        deleteAuthSessionByDeviceId.execute(
                DeleteAuthSessionUseCase.InputValues.clientInfo(ClientInfo.builder()
                        .deviceId(command.getDeviceId())
                        .build()
                ));
    }
}
