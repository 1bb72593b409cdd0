// Stand-in for the outside library io.pelraro.domainbeans: only the members this project calls.
package io.pelraro.domainbeans;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Makes the plain domain classes under basePackages Spring beans: every concrete use case, event
 * handler and aspect that no other bean definition already provides, built through its constructor
 * with autowired arguments. Each event-handler bean is registered with the EventDispatcher bean for
 * the event type it handles.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Import(DomainBeansRegistrar.class)
public @interface EnableRCoreSpring {

    /**
     * Packages to scan; the annotated class's package when empty.
     */
    String[] basePackages() default {};
}
