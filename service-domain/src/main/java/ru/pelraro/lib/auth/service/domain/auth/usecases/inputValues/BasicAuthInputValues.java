/*
 * Holds the shared request data for an authentication call (the login type, the login details and
 * the client info) together with Bean Validation rules for them. Lombok generates getters,
 * setters, both constructors and an inheritable builder, so subclasses can extend the builder with
 * their own fields.
 */
package ru.pelraro.lib.auth.service.domain.auth.usecases.inputValues;

import com.rcore.domain.commons.usecase.UseCase;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.auth.entity.ClientInfo;
import ru.pelraro.lib.auth.service.domain.auth.entity.LoginDetails;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredCountryCode;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredEmail;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredPhoneNumber;
import ru.pelraro.lib.auth.service.domain.auth.validation.CheckRequiredUsername;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.EmailIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.IsoTwoLetterCountryCodeIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.PhoneNumberIsRequiredPayload;
import ru.pelraro.lib.auth.service.domain.auth.validation.payload.UsernameIsRequiredPayload;

/**
 * The four constraints below apply at class level, so each validator receives the whole object
 * rather than a single field; the payload class named in each one is attached to any violation it
 * reports.
 */
@SuperBuilder
@Data
@NoArgsConstructor
@AllArgsConstructor
@CheckRequiredEmail(payload = EmailIsRequiredPayload.class)
@CheckRequiredUsername(payload = UsernameIsRequiredPayload.class)
@CheckRequiredPhoneNumber(payload = PhoneNumberIsRequiredPayload.class)
@CheckRequiredCountryCode(payload = IsoTwoLetterCountryCodeIsRequiredPayload.class)
public class BasicAuthInputValues implements UseCase.InputValues {

	@NotNull
	protected AuthSessionEntity.LoginType loginType;

	@Valid
	@NotNull
	protected LoginDetails loginDetails;

	@Valid
	@NotNull
	protected ClientInfo clientInfo;

}
