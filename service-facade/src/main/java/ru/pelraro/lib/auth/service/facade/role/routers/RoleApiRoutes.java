/*
 * Path constants for the role API; each extends ROOT, so BY_ID resolves to /api/v1/roles/{id}.
 */
package ru.pelraro.lib.auth.service.facade.role.routers;

public class RoleApiRoutes {
  public static final String ROOT = "/api/v1/roles";

  public static final String BY_ID = ROOT + "/{id}";

  public static final String FIND_BY_CODE = ROOT + "/find-by-code";
}
