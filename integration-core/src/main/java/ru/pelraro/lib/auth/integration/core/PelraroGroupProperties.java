package ru.pelraro.lib.auth.integration.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Группы сервисов, в каждой из которых сервис авторизуется своей учётной записью в своём сервисе
 * аутентификации. Запрос относится к группе, если его адрес начинается с адреса одного из её сервисов.
 */
@Data
@ConfigurationProperties(prefix = "pelraro.security")
public class PelraroGroupProperties {

    private List<Group> groups = new ArrayList<>();

    /**
     * Находит группу по пути запроса: первая группа, в которой адрес запроса начинается с адреса
     * одного из сервисов.
     *
     * @param requestUrl адрес запроса
     * @return группа
     */
    public Optional<Group> findGroupByService(String requestUrl) {
        return groups.stream()
                .filter(group -> group.getServices().stream().anyMatch(requestUrl::startsWith))
                .findFirst();
    }

    @Data
    public static class Group {
        private String name;
        private String username;
        private String password;
        private AuthService authService = new AuthService();
        /**
         * Адреса сервисов группы, например http://localhost:8081
         */
        private List<String> services = new ArrayList<>();
    }

    @Data
    public static class AuthService {
        private String url;
    }
}
