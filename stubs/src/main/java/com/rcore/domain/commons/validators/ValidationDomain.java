// Stand-in for the outside library com.rcore.domain.commons.validators: only the members this project calls.
package com.rcore.domain.commons.validators;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the domain reported for a use-case input's constraint violations that carry no
 * ValidationPayload of their own.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidationDomain {
    String domainName();
}
