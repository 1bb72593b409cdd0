/*
 * Defines one permission rule: a service scope, an HTTP method and a path pattern that a request
 * is tested against. resourceAvailable is the single entry point used by the access check; it
 * combines service and method wildcards with checkPath, which turns the stored pattern into an
 * anchored regular expression. createGodMode builds an unsaved rule that matches every request.
 */
package ru.pelraro.lib.auth.service.domain.roleAccess.entity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;
import ru.pelraro.abe.domain.entities.BaseDeleteEntity;

/**
 * Права ролей
 **/
@Getter
@Setter
@SuperBuilder
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
public class RoleAccessEntity extends BaseDeleteEntity<String> {

    /**
     * Наименование сервиса - область видимости доступа
     */
    String serviceName;

    /**
     * Метод
     */
    Method method;

    /**
     * Паттерн пути запроса
     */
    String requestPathPattern;

    /**
     * True only when all three parts match. The wildcards "*" and ANY work only on the stored
     * side, so an incoming ANY matches only a stored ANY. The entity's fields must be set, since
     * equals is called on them.
     */
    public boolean resourceAvailable(String serviceName, Method method, String requestPath) {
        return (
                this.serviceName.equals(serviceName) || this.serviceName.equals("*")
        ) && (
                this.method.equals(Method.ANY) || this.method.equals(method)
        ) && checkPath(requestPath);
    }

    public boolean checkPath(String requestPath) {
        // "/**" stands for the folder itself or anything below it, so the slash stays: "/a/**"
        // matches "/a" and "/a/b" but not "/ab".
        String regex = "^" + requestPathPattern.replaceAll("/\\*\\*", "(/.*)?") + "$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(requestPath);
        return matcher.find();
    }

    public static RoleAccessEntity createGodMode() {
        RoleAccessEntity access = new RoleAccessEntity();
        access.setServiceName("*");
        access.setMethod(Method.ANY);
        access.setRequestPathPattern("/**");
        return access;
    }


    /**
     * ANY is the wildcard that resourceAvailable accepts for every request method.
     */
    public enum Method {
        GET, HEAD, POST, PUT, DELETE, CONNECT, OPTIONS, TRACE, PATCH, ANY
    }
}
