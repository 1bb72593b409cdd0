// Stand-in for the outside library io.pelraro.exceptionhandler: only the members this project calls.
package io.pelraro.exceptionhandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.annotation.Import;

/**
 * Registers {@link ApiExceptionHandler} in every servlet web application that has this library.
 */
@AutoConfiguration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
@Import(ApiExceptionHandler.class)
public class ExceptionHandlerAutoConfiguration {
}
