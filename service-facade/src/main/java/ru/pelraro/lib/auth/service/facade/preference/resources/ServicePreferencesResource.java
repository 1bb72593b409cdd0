/*
 * Joins the read and update preference contracts into one interface, so one class implements both;
 * the Swagger tag groups them under one API heading.
 */
package ru.pelraro.lib.auth.service.facade.preference.resources;

import io.swagger.v3.oas.annotations.tags.Tag;

import ru.pelraro.lib.auth.service.facade.preference.endpoints.GetPreferencesEndpoint;
import ru.pelraro.lib.auth.service.facade.preference.endpoints.UpdatePreferenceEndpoint;

@Tag(name = "Service Preferences API", description = "API Настроек сервиса")
public interface ServicePreferencesResource extends GetPreferencesEndpoint, UpdatePreferenceEndpoint {}
