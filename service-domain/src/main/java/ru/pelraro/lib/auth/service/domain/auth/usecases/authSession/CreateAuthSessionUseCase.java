/*
 * Builds a new authorization session from request data. It assigns a generated id, copies the
 * login type, session type, target role, login details, client info and registration flag, and
 * then loads the service preferences. For the two-step confirmation type it also sets the
 * confirmation code type and the confirmation-attempt limit for the login type. The session then
 * records one login-init attempt and is returned as built.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.authSession;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.model.SingleOutput;
import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.Builder;
import lombok.Value;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionIdGenerator;
import ru.pelraro.lib.auth.service.domain.auth.port.AuthorizationSessionRepository;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.role.entity.RoleEntity;

public class CreateAuthSessionUseCase extends UseCase<CreateAuthSessionUseCase.InputValues, SingleOutput<AuthSessionEntity>> {
    private final AuthorizationSessionRepository repository;
    /**
     * The id type is a wildcard, so whatever generate returns is handed straight to setId without
     * conversion.
     */
    private final AuthorizationSessionIdGenerator<?> idGenerator;
    private final DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver;
    private final GetServicePreferenceUseCase getServicePreference;

    @Override
    public SingleOutput<AuthSessionEntity> execute(InputValues inputValues) {
        var newSession = new AuthSessionEntity();

        newSession.setId(idGenerator.generate());

        newSession.setLoginType(inputValues.getLoginType());
        newSession.setType(inputValues.getType());
        newSession.setTargetRole(inputValues.getTargetRole());
        newSession.setLoginDetails(inputValues.getLoginDetails());
        newSession.setClientInfo(inputValues.getClientInfo());
        newSession.setRegistrationAllowed(inputValues.isRegistrationAllowed());

        // Preferences come from another use case called with empty input; its value supplies the
        // attempt limits keyed by login type.
        final ServicePreferenceEntity settings = getServicePreference.execute(new VoidInputValues()).getValue();

        // Calling equals on the input type means a null type throws NullPointerException. Only
        // SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION sets the code type and attempt limit; any
        // other type leaves both at whatever AuthSessionEntity initialises them to.
        if (inputValues.getType().equals(AuthSessionEntity.Type.SINGLE_FACTOR_TWO_STEPS_WITH_CONFIRMATION)){
            // The builder does not require confirmationCodeType, so it may be null. It is passed
            // through the resolver rather than set directly.
            newSession.setConfirmationCodeType(defaultConfirmationCodeTypeResolver.resolve(inputValues.getConfirmationCodeType()));
            // The limit depends on the login type, so two sessions of the same type but different
            // login types can get different limits.
            newSession.setAuthSessionLoginConfirmAttemptsLimit(
                    settings.getAuthSessionLoginConfirmAttemptsLimitsByLoginType(inputValues.getLoginType())
            );
        }

        // Counted at creation, so a freshly built session already has one login-init attempt
        // recorded.
        newSession.addAuthSessionLoginInitAttempt();

        return SingleOutput.of(newSession);
    }

    public CreateAuthSessionUseCase(AuthorizationSessionRepository repository,
                                    AuthorizationSessionIdGenerator<?> idGenerator,
                                    DefaultConfirmationCodeTypeResolver defaultConfirmationCodeTypeResolver,
                                    GetServicePreferenceUseCase getServicePreference) {
        this.repository = repository;
        this.idGenerator = idGenerator;
        this.defaultConfirmationCodeTypeResolver = defaultConfirmationCodeTypeResolver;
        this.getServicePreference = getServicePreference;
    }

    /**
     * Built with Lombok's builder: fields left unset stay null, and isRegistrationAllowed defaults
     * to false.
     */
    @Value @Builder
    public static class InputValues implements UseCase.InputValues {
        LoginDetails loginDetails;
        RoleEntity targetRole;
        ClientInfo clientInfo;

        AuthSessionEntity.Type type;
        AuthSessionEntity.LoginType loginType;
        ConfirmationCodeEntity.Type confirmationCodeType;

        boolean isRegistrationAllowed;
    }
}
