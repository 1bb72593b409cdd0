/*
 * Has an empty body, so its instances come from the base class's no-argument constructor.
 */
package ru.pelraro.lib.auth.service.domain.auth.exceptions;

import com.rcore.domain.commons.exception.BadRequestDomainException;

public class TargetRoleIsBlockedException extends BadRequestDomainException {
}
