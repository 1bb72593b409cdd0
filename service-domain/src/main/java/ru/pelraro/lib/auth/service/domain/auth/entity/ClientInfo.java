package ru.pelraro.lib.auth.service.domain.auth.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Откуда пришёл запрос на авторизацию: устройство, адрес и приложение клиента.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ClientInfo {
    private String deviceId;
    private String ip;
    private String application;
    private String versionName;
    private String platform;
}
