/*
 * String constants naming the auth service's areas, one for each kind of record: auth, sessions,
 * confirmation codes, credentials, password recovery, roles, role access and both token types.
 * They are compile-time constants with no behaviour.
 */
package ru.pelraro.lib.auth.service.domain;

/**
 * Доменная область (скоуп или топик)
 */
public class Domain {

    public final static String AUTH = "AUTH";
    public final static String AUTH_SESSION = "AUTH_SESSION";
    public final static String CONFIRMATION_CODE = "CONFIRMATION_CODE";
    public final static String CREDENTIAL = "CREDENTIAL";
    public final static String PASSWORD_RECOVERY = "PASSWORD_RECOVERY";
    public final static String ROLE = "ROLE";
    public final static String ROLE_ACCESS = "ROLE_ACCESS";
    public final static String ACCESS_TOKEN = "ACCESS_TOKEN";
    public final static String REFRESH_TOKEN = "REFRESH_TOKEN";

}
