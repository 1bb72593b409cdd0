// Stand-in for the outside library com.rcore.domain.commons.usecase.impl: only the members this project calls.
package com.rcore.domain.commons.usecase.impl;

import com.rcore.domain.commons.exception.BadRequestDomainException;
import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.exception.ValidationPayload;
import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.UseCaseExecutor;
import com.rcore.domain.commons.validators.ValidationDomain;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Payload;
import javax.validation.Validator;

import org.springframework.beans.BeanUtils;

/**
 * Validates the use-case input with javax.validation before running the use case. Violations are
 * thrown together as one BadRequestDomainException: each gives domain and reason from its
 * constraint's ValidationPayload, else the input's ValidationDomain and "INVALID_" + the property.
 */
public class ValidatingUseCaseExecutor implements UseCaseExecutor {

    private final Validator validator;

    public ValidatingUseCaseExecutor(Validator validator) {
        this.validator = validator;
    }

    @Override
    public <I extends UseCase.InputValues, O extends UseCase.OutputValues> O execute(UseCase<I, O> useCase, I input) {
        validate(input);
        return useCase.execute(input);
    }

    public void validate(Object input) {
        if (input == null) return;
        Set<ConstraintViolation<Object>> violations = validator.validate(input);
        if (violations.isEmpty()) return;
        List<DomainException.Error> errors = violations.stream()
                .sorted(Comparator.comparing(v -> v.getPropertyPath().toString()))
                .map(this::toError)
                .collect(Collectors.toList());
        throw new BadRequestDomainException(errors);
    }

    private DomainException.Error toError(ConstraintViolation<?> violation) {
        String property = violation.getPropertyPath().toString();
        String details = property.isEmpty() ? violation.getMessage() : property + ": " + violation.getMessage();
        for (Class<? extends Payload> payloadClass : violation.getConstraintDescriptor().getPayload()) {
            if (ValidationPayload.class.isAssignableFrom(payloadClass)) {
                ValidationPayload payload = (ValidationPayload) BeanUtils.instantiateClass(payloadClass);
                return new DomainException.Error(payload.getDomain(), payload.getReason(), details);
            }
        }
        ValidationDomain domain = violation.getRootBeanClass().getAnnotation(ValidationDomain.class);
        String reason = property.isEmpty() ? "INVALID_INPUT"
                : "INVALID_" + property.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("[^A-Za-z0-9]+", "_").toUpperCase();
        return new DomainException.Error(domain != null ? domain.domainName() : null, reason, details);
    }
}
