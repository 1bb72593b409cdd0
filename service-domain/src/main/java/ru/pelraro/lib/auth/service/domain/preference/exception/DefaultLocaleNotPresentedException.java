/*
 * A ForbiddenDomainException subtype that adds no members, so callers can tell it apart only by
 * its type.
 */
package ru.pelraro.lib.auth.service.domain.preference.exception;

import com.rcore.domain.commons.exception.ForbiddenDomainException;

public class DefaultLocaleNotPresentedException extends ForbiddenDomainException {}
