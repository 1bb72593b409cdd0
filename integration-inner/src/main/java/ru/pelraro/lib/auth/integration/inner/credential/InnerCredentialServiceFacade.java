/*
 * Serves the credential facade interface by calling in-process domain use cases directly. Each
 * method copies request fields into the input values of one use case, runs execute, and passes any
 * returned CredentialEntity through CredentialResponseMapper to produce a CredentialResponse.
 * Request-side enums are turned into domain enums by constant name, and nested email, phone and
 * role DTOs are rebuilt as domain objects. Lookups return Optional, writes return the mapped
 * entity, and delete returns nothing. All fields are final collaborators set once through the
 * constructor, and no method depends on another having been called first.
 */
package ru.pelraro.lib.auth.integration.inner.credential;

import com.rcore.domain.commons.port.dto.SearchResult;
import com.rcore.domain.commons.usecase.model.FiltersInputValues;
import com.rcore.domain.commons.usecase.model.IdInputValues;
import com.rcore.domain.commons.usecase.model.SearchResultEntityOutputValues;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.SingletonEntityOutputValues;
import com.rcore.domain.commons.usecase.model.SingletonOptionalEntityOutputValues;

import java.util.Optional;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.integration.core.credential.CredentialServiceFacade;
import ru.pelraro.lib.auth.integration.inner.credential.mapper.CredentialResponseMapper;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeDestinationType;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.CredentialEntity;
import ru.pelraro.lib.auth.service.domain.credential.entity.Email;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;
import ru.pelraro.lib.auth.service.domain.credential.port.filters.CredentialFilters;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeBlockStatusCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ChangeCredentialPasswordUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CheckAvailableInitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.CreateCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.DeleteCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByEmailUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByPhoneNumberUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialByUsernameUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.FindCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.ForceFindCredentialByIdUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.GenerateDefaultCredentialUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.InitCredentialsUseCase;
import ru.pelraro.lib.auth.service.domain.credential.usecases.UpdateCredentialUseCase;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.ChangeCredentialPasswordRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.CreateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.FindCredentialWithFiltersRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.InitCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.requests.UpdateCredentialRequest;
import ru.pelraro.lib.auth.service.facade.credential.dto.responses.CredentialResponse;

@Component
@RequiredArgsConstructor
public class InnerCredentialServiceFacade implements CredentialServiceFacade {
    /**
     * Used by every method that returns credentials, including the lookups, the search and the
     * write operations, to turn a CredentialEntity into a CredentialResponse.
     */
    private final CredentialResponseMapper credentialResponseMapper;
    private final GenerateDefaultCredentialUseCase generateDefaultCredential;
    /**
     * Used by init. Its companion below backs checkInitAvailable.
     */
    private final InitCredentialsUseCase initCredentialsUseCase;
    private final CheckAvailableInitCredentialsUseCase checkAvailableInitCredentialsUseCase;
    private final FindCredentialsUseCase findCredentialsUseCase;
    /**
     * Backs findById. Its result exposes an Optional entity rather than a plain one.
     */
    private final ForceFindCredentialByIdUseCase forceFindCredentialByIdUseCase;
    private final FindCredentialByUsernameUseCase findCredentialByUsernameUseCase;
    private final CreateCredentialUseCase createCredentialUseCase;
    private final UpdateCredentialUseCase updateCredentialUseCase;
    private final ChangeBlockStatusCredentialUseCase changeBlockStatusCredentialUseCase;
    private final ChangeCredentialPasswordUseCase changeCredentialPasswordUseCase;
    private final DeleteCredentialUseCase deleteCredentialUseCase;
    /**
     * The phone, email and username lookups each use their own use case, and each returns its
     * result through SingleOutput holding an Optional.
     */
    private final FindCredentialByPhoneNumberUseCase findCredentialByPhoneNumberUseCase;
    private final FindCredentialByEmailUseCase findCredentialByEmailUseCase;

    /**
     * Only the password is given to the use case. The rest of the credential comes from whatever
     * the use case fills in.
     */
    @Override
    public CredentialResponse generateDefaultCredential(String password) {
        // This use case answers through SingleOutput, so the entity is read with getValue. init,
        // create and update read theirs with getEntity instead.
        final SingleOutput<CredentialEntity> result = generateDefaultCredential
                .execute(GenerateDefaultCredentialUseCase.InputValues.of(password));

        return credentialResponseMapper.map(result.getValue());
    }

    /**
     * All six fields are copied from the request as they are, without conversion. The confirmation
     * code travels with the request, so checking it is left to the use case.
     */
    @Override
    public CredentialResponse init(InitCredentialRequest request) {
        final SingletonEntityOutputValues<CredentialEntity> result = this.initCredentialsUseCase.execute(
                InitCredentialsUseCase.InputValues.builder()
                        .confirmationCode(request.getConfirmationCode())
                        .email(request.getEmail())
                        .password(request.getPassword())
                        .phoneNumber(request.getPhoneNumber())
                        .isoTwoLetterCountryCode(request.getIsoTwoLetterCountryCode())
                        .username(request.getUsername())
                        .build()
        );

        // The mapped entity is whatever the use case built. Nothing from the request is echoed
        // back directly.
        return credentialResponseMapper.map(result.getEntity());
    }

    /**
     * Callers can use this before init to learn whether initialisation may run.
     */
    @Override
    public Boolean checkInitAvailable() {
        // The input values are built empty because the check needs no arguments. The boxed Boolean
        // is returned exactly as the use case reports it.
        return checkAvailableInitCredentialsUseCase.execute(
                CheckAvailableInitCredentialsUseCase.InputValues.builder().build()
        ).getValue();
    }

    /**
     * Paging, sorting, the blocked and deleted flags and the role ids pass through unchanged. Only
     * the two confirmation-code enums need translation.
     */
    @Override
    public SearchResult<CredentialResponse> find(FindCredentialWithFiltersRequest request) {
        // Each request enum is looked up in the domain enum by its name(). If a name has no
        // matching domain constant, valueOf throws IllegalArgumentException and the search fails.
        // A null request value becomes a null filter field rather than an error.
        final SearchResultEntityOutputValues<CredentialEntity> result = findCredentialsUseCase.execute(
                FiltersInputValues.of(
                        CredentialFilters.builder()
                                .query(request.getQuery())
                                .limit(request.getLimit())
                                .offset(request.getOffset())
                                .sortName(request.getSortName())
                                .sortDirection(request.getSortDirection())
                                .blocked(request.getIsBlocked())
                                .deleted(request.getIsDeleted())
                                .roleIds(request.getRoleIds())
                                .confirmationCodeDestinationType(
                                        Optional.ofNullable(request.getConfirmationCodeDestinationType())
                                                .map(c -> ConfirmationCodeDestinationType.valueOf(c.name()))
                                                .orElse(null)
                                )
                                .confirmationCodeType(
                                        Optional.ofNullable(request.getConfirmationCodeType())
                                                .map(c -> ConfirmationCodeEntity.Type.valueOf(c.name()))
                                                .orElse(null)
                                )
                                .build()
                )
        );

        // Items are mapped one by one into a new list in their original order. The count is copied
        // from the use case result, not recomputed from the list. With limit 10, the list holds at
        // most the page the use case returned, while the count stays whatever total it reported.
        return SearchResult.withItemsAndCount(
                result.getResult().getItems().stream().map(credentialResponseMapper::map).collect(Collectors.toList()),
                result.getResult().getCount()
        );
    }

    @Override
    public Optional<CredentialResponse> findByPhoneNumber(String phoneNumber) {
        // The raw phone string goes to the use case as given, so any normalising or country
        // handling happens there.
        SingleOutput<Optional<CredentialEntity>> res = findCredentialByPhoneNumberUseCase.execute(
                FindCredentialByPhoneNumberUseCase.InputValues.of(phoneNumber)
        );

        // If no credential matched, the Optional stays empty and the mapper is never called.
        return res.getValue().map(credentialResponseMapper::map);
    }

    @Override
    public Optional<CredentialResponse> findByEmail(String email) {
        // The email string is passed through as given. Matching rules belong to the use case.
        SingleOutput<Optional<CredentialEntity>> res = findCredentialByEmailUseCase.execute(
                FindCredentialByEmailUseCase.InputValues.of(email)
        );

        // As with the phone lookup, the mapper runs only when a credential was found.
        return res.getValue().map(credentialResponseMapper::map);
    }

    @Override
    public Optional<CredentialResponse> findById(String id) {
        // The id is wrapped in the shared IdInputValues type rather than a use-case-specific
        // input.
        final SingletonOptionalEntityOutputValues<CredentialEntity> result = forceFindCredentialByIdUseCase.execute(
                IdInputValues.of(id)
        );

        // getEntity already yields an Optional here, so the mapping is chained onto it directly
        // with no unwrapping.
        return result.getEntity().map(credentialResponseMapper::map);
    }

    @Override
    public Optional<CredentialResponse> findByName(String name) {
        // The name argument is sent to the username lookup, so findByName searches by username.
        final SingleOutput<Optional<CredentialEntity>> result = this.findCredentialByUsernameUseCase.execute(
                FindCredentialByUsernameUseCase.InputValues.of(name)
        );

        return result.getValue().map(credentialResponseMapper::map);
    }

    /**
     * Request DTOs are rebuilt as domain value objects before the use case sees them. Email keeps
     * its confirmed flag, while PhoneNumber is always created with confirmed set to false,
     * whatever the request says.
     */
    @Override
    public CredentialResponse create(CreateCredentialRequest request) {
        // Every optional nested part follows the same rule. A null email, phone, enum or roles
        // list becomes null in the input values. A non-null roles list becomes a new list of Role
        // objects in the same order, each carrying isBlocked, code and roleId.
        final SingletonEntityOutputValues<CredentialEntity> result = createCredentialUseCase.execute(
                CreateCredentialUseCase.InputValues.builder()
                        .isBlocked(request.getIsBlocked())
                        .personalConfirmationCode(request.getPersonalConfirmationCode())
                        .confirmationCodeDestinationType(
                                Optional.ofNullable(request.getConfirmationCodeDestinationType())
                                        .map(c -> ConfirmationCodeDestinationType.valueOf(c.name()))
                                        .orElse(null)
                        )
                        .confirmationCodeType(
                                Optional.ofNullable(request.getConfirmationCodeType())
                                        .map(c -> ConfirmationCodeEntity.Type.valueOf(c.name()))
                                        .orElse(null)
                        )
                        .email(
                                Optional.ofNullable(request.getEmail())
                                        .map(e -> new Email(e.getValue(), e.getIsConfirmed()))
                                        .orElse(null)
                        )
                        .password(request.getPassword())
                        .phoneNumber(
                                Optional.ofNullable(request.getPhoneNumber())
                                        .map(e -> new PhoneNumber(e.getValue(), e.getIsoTwoLetterCountryCode(), false))
                                        .orElse(null)
                        )
                        .username(request.getUsername())
                        .isBlocked(request.getIsBlocked())
                        .roles(
                                Optional.ofNullable(request.getRoles())
                                        .map(r -> r.stream()
                                                .map(role -> CreateCredentialUseCase.InputValues.Role.builder()
                                                        .isBlocked(role.getIsBlocked())
                                                        .code(role.getCode())
                                                        .roleId(role.getRoleId())
                                                        .build()
                                                )
                                                .collect(Collectors.toList())
                                        )
                                        .orElse(null)
                        )
                        .build()
        );

        // Returns the credential as the create use case stored it, mapped to a response.
        return credentialResponseMapper.map(result.getEntity());
    }

    /**
     * The target credential is chosen only by the id argument. No field of the request decides
     * which credential is updated.
     */
    @Override
    public CredentialResponse update(String id, UpdateCredentialRequest request) {
        // As in create, a missing confirmation-code enum is passed on as null. Unlike create,
        // update passes the phone number's confirmed flag as sent. Each role is built with the
        // create use case's Role builder.
        final SingletonEntityOutputValues<CredentialEntity> result = updateCredentialUseCase.execute(
                UpdateCredentialUseCase.InputValues.builder()
                        .id(id)
                        .isBlocked(request.getIsBlocked())
                        .personalConfirmationCode(request.getPersonalConfirmationCode())
                        .confirmationCodeDestinationType(
                                Optional.ofNullable(request.getConfirmationCodeDestinationType())
                                        .map(c -> ConfirmationCodeDestinationType.valueOf(c.name()))
                                        .orElse(null)
                        )
                        .confirmationCodeType(
                                Optional.ofNullable(request.getConfirmationCodeType())
                                        .map(c -> ConfirmationCodeEntity.Type.valueOf(c.name()))
                                        .orElse(null)
                        )
                        .email(
                                Optional.ofNullable(request.getEmail())
                                        .map(e -> new Email(e.getValue(), e.getIsConfirmed()))
                                        .orElse(null)
                        )
                        .phoneNumber(
                                Optional.ofNullable(request.getPhoneNumber())
                                        .map(e -> new PhoneNumber(e.getValue(), e.getIsoTwoLetterCountryCode(), e.getIsConfirmed()))
                                        .orElse(null)
                        )
                        .username(request.getUsername())
                        .isBlocked(request.getIsBlocked())
                        .roles(
                                Optional.ofNullable(request.getRoles())
                                        .map(r -> r.stream()
                                                .map(role -> CreateCredentialUseCase.InputValues.Role.builder()
                                                        .isBlocked(role.getIsBlocked())
                                                        .code(role.getCode())
                                                        .roleId(role.getRoleId())
                                                        .build()
                                                )
                                                .collect(Collectors.toList())
                                        )
                                        .orElse(null)
                        )
                        .build()
        );

        // The response reflects the entity returned by the update use case, not the request
        // values.
        return credentialResponseMapper.map(result.getEntity());
    }

    /**
     * Only the id is sent and no desired state, so the new block status is decided inside the use
     * case.
     */
    @Override
    public CredentialResponse changeStatus(String id) {
        // This use case returns SingleOutput, so the updated entity is read with getValue.
        final SingleOutput<CredentialEntity> result =
                changeBlockStatusCredentialUseCase.execute(IdInputValues.of(id));

        return credentialResponseMapper.map(result.getValue());
    }

    /**
     * Only the new password is read from the request, and it is paired with the id from the method
     * argument.
     */
    @Override
    public CredentialResponse changePassword(String id, ChangeCredentialPasswordRequest request) {
        SingletonEntityOutputValues<CredentialEntity> result = changeCredentialPasswordUseCase.execute(
                ChangeCredentialPasswordUseCase.InputValues.of(id, request.getNewPassword())
        );

        // The updated credential is returned mapped, so the caller does not need a separate lookup
        // afterwards.
        return credentialResponseMapper.map(result.getEntity());
    }

    /**
     * Nothing comes back to the caller. Success is shown only by the call finishing without an
     * exception.
     */
    @Override
    public void delete(String id) {
        // The use case result, if any, is discarded, and the id is passed in the same
        // IdInputValues form used by findById and changeStatus.
        deleteCredentialUseCase.execute(IdInputValues.of(id));
    }
}
