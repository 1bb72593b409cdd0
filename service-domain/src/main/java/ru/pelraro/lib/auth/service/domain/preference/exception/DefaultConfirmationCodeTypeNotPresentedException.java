/*
 * A ForbiddenDomainException subtype with no members of its own;
 * DefaultConfirmationCodeTypeResolver throws it when stored preferences hold no default
 * confirmation code type.
 */
package ru.pelraro.lib.auth.service.domain.preference.exception;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class DefaultConfirmationCodeTypeNotPresentedException extends ForbiddenDomainException {}
