/*
 * Holds the role-access URL paths; BY_ID appends an id template to ROOT.
 */
package ru.pelraro.lib.auth.service.facade.roleAccess.routers;

public class RoleAccessRoutes {
    public static final String ROOT = "/api/v1/role-accesses";
    public static final String BY_ID = ROOT + "/{id}";
}
