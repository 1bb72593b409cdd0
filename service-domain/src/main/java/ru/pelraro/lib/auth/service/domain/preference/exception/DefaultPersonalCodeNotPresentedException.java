/*
 * PersonalCodeResolver throws this when neither the input nor the stored preferences supply a
 * personal code.
 */
package ru.pelraro.lib.auth.service.domain.preference.exception;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class DefaultPersonalCodeNotPresentedException extends ForbiddenDomainException {}
