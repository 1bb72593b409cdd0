/*
 * Carries one role-access record back to clients: the service name, HTTP method and request path
 * pattern it covers, plus a deleted flag, on top of the shared admin response fields.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.dto.responses;

import com.rcore.rest.api.commons.response.BaseAdminResponse;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class RoleAccessResponse extends BaseAdminResponse {
    private String serviceName;

    private Method method;

    private String requestPathPattern;

    private Boolean isDeleted;

    public static enum Method {
        GET,
        HEAD,
        POST,
        PUT,
        DELETE,
        CONNECT,
        OPTIONS,
        TRACE,
        PATCH,
        /**
         * ANY sits beside the standard HTTP verbs.
         */
        ANY
    }
}
