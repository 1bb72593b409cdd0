/*
 * Holds the base URL path of the service-preferences REST API as a constant.
 */
package ru.pelraro.lib.auth.service.facade.preference.routers;

public class GetPreferenceRoutes {
  public static final String ROOT = "/api/v1/service-preferences";
}
