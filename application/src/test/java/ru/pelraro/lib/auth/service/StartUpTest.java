/*
 * Checks the start-up seeding through the HTTP API. It reads the migration version and the
 * built-in role accesses, then runs the initializer a second time and asserts that the role codes,
 * the count of ANY-method role accesses and the migration version are all unchanged, so a repeated
 * start-up adds nothing.
 */
package ru.pelraro.lib.auth.service;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import ru.pelraro.lib.auth.service.domain.migration.port.MigrationRepository;
import ru.pelraro.lib.auth.service.startup.StoredDataInitializer;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Start-up: the data migration has run and the god-mode access, the manager role and the default
 * role exist once, also after a second run.
 */
class StartUpTest extends AuthServiceTestBase {

    @Autowired
    private StoredDataInitializer initializer;
    @Autowired
    private MigrationRepository migrationRepository;

    @Test
    void startUpMigratesAndMakesTheBuiltInRolesOnceOnly() throws Exception {
        // This is the version recorded by the migration. A positive value shows it ran, and the
        // same value is compared again after the second run.
        Integer version = migrationRepository.getMigration().getVersion();
        assertThat(version).isPositive();
        // Both built-in roles must hold exactly one access, the god-mode one, rendered as service
        // name, method and path pattern.
        for (String code : List.of("MANAGER_ROLE", "USER"))
            assertThat(getOk("/api/v1/roles/find-by-code?code=" + code).path("accesses"))
                    .extracting(a -> a.path("serviceName").asText() + " " + a.path("method").asText()
                            + " " + a.path("requestPathPattern").asText())
                    .containsExactly("* ANY /**");

        // These snapshots are taken before the second initializer run and compared with the same
        // queries afterwards.
        List<String> roles = codes(getOk("/api/v1/roles?limit=1000"));
        long godModes = getOk("/api/v1/role-accesses?limit=1000&method=ANY").path("count").asLong();
        // Runs the initializer again with null arguments, as a second start-up would.
        initializer.run(null);
        assertThat(codes(getOk("/api/v1/roles?limit=1000"))).containsExactlyInAnyOrderElementsOf(roles);
        assertThat(getOk("/api/v1/role-accesses?limit=1000&method=ANY").path("count").asLong()).isEqualTo(godModes);
        assertThat(migrationRepository.getMigration().getVersion()).isEqualTo(version);
    }

    /**
     * Collects the code of each item of a search answer in answer order. An absent items node
     * gives an empty list, because Jackson's path() returns a missing node that iterates over
     * nothing.
     */
    private static List<String> codes(JsonNode search) {
        List<String> codes = new ArrayList<>();
        search.path("items").forEach(r -> codes.add(r.path("code").asText()));
        return codes;
    }
}
