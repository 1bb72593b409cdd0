// Stand-in for the outside library io.pelraro.exceptionhandler: only the members this project calls.
package io.pelraro.exceptionhandler;

import com.rcore.domain.commons.exception.DomainException;
import com.rcore.domain.commons.exception.ForbiddenDomainException;
import com.rcore.domain.commons.exception.NotFoundDomainException;
import com.rcore.domain.commons.exception.TooManyRequestsDomainException;
import com.rcore.domain.commons.exception.UnauthorizedDomainException;
import com.rcore.rest.api.commons.exception.HttpCommunicationException;

import io.pelraro.exceptionhandler.core.Error;
import io.pelraro.exceptionhandler.core.ErrorApiResponse;

import java.util.List;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolationException;

import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.context.request.WebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ResponseEntityExceptionHandler;

/**
 * Answers every failed request with an {@link ErrorApiResponse} body {"errors":[{domain,reason,details}]}:
 * a DomainException with the HTTP status of its kind (400, 404, 403, 401, 429) and its errors;
 * Spring MVC's request errors (bad JSON, failed @Valid, missing parameter, ...) with their own status;
 * javax.validation violations with 400; a failed call to another service (HttpCommunicationException) with
 * that service's status and error body; anything else with 500.
 */
@Slf4j
@RestControllerAdvice
public class ApiExceptionHandler extends ResponseEntityExceptionHandler {

    @ExceptionHandler(DomainException.class)
    public ResponseEntity<Object> handleDomainException(DomainException e) {
        List<Error> errors = e.getErrors().stream()
                .map(error -> new Error(error.getDomain(), error.getReason(), error.getDetails()))
                .collect(Collectors.toList());
        if (errors.isEmpty()) errors = List.of(errorOf(e));
        return body(statusOf(e), errors);
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<Object> handleConstraintViolation(ConstraintViolationException e) {
        return body(HttpStatus.BAD_REQUEST, e.getConstraintViolations().stream()
                .map(v -> new Error(v.getRootBeanClass().getSimpleName(), "INVALID_VALUE", v.getPropertyPath() + ": " + v.getMessage()))
                .collect(Collectors.toList()));
    }

    /**
     * Keeps the other service's ErrorApiResponse as the body; any other kept response gets the error
     * of the exception.
     */
    @ExceptionHandler(HttpCommunicationException.class)
    public ResponseEntity<Object> handleHttpCommunication(HttpCommunicationException e) {
        if (e.getResponse() instanceof ErrorApiResponse) return ResponseEntity.status(e.getStatus()).body(e.getResponse());
        return body(HttpStatus.valueOf(e.getStatus()), List.of(errorOf(e)));
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<Object> handleOther(Exception e) {
        log.error("Unhandled error", e);
        return body(HttpStatus.INTERNAL_SERVER_ERROR, List.of(errorOf(e)));
    }

    /**
     * Writes the body of Spring MVC's own request errors; a failed @Valid lists one error per field.
     */
    @Override
    protected ResponseEntity<Object> handleExceptionInternal(Exception e, Object body, HttpHeaders headers,
                                                             HttpStatus status, WebRequest request) {
        if (e instanceof BindException) {
            return body(status, ((BindException) e).getFieldErrors().stream()
                    .map(f -> new Error(f.getObjectName(), "INVALID_VALUE", f.getField() + ": " + f.getDefaultMessage()))
                    .collect(Collectors.toList()));
        }
        return body(status, List.of(errorOf(e)));
    }

    private static HttpStatus statusOf(DomainException e) {
        if (e instanceof NotFoundDomainException) return HttpStatus.NOT_FOUND;
        if (e instanceof UnauthorizedDomainException) return HttpStatus.UNAUTHORIZED;
        if (e instanceof ForbiddenDomainException) return HttpStatus.FORBIDDEN;
        if (e instanceof TooManyRequestsDomainException) return HttpStatus.TOO_MANY_REQUESTS;
        return HttpStatus.BAD_REQUEST; // BadRequestDomainException and any other kind
    }

    /**
     * Error named after the exception class, with its message (or class name) as details.
     */
    private static Error errorOf(Exception e) {
        String name = e.getClass().getSimpleName();
        String details = e.getMessage() == null || e.getMessage().isBlank() ? name : e.getMessage();
        return new Error(name, name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toUpperCase(), details);
    }

    private static ResponseEntity<Object> body(HttpStatus status, List<Error> errors) {
        return ResponseEntity.status(status).body(new ErrorApiResponse<>(errors));
    }
}
