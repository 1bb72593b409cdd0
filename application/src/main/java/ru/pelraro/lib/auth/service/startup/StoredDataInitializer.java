package ru.pelraro.lib.auth.service.startup;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

import ru.pelraro.lib.auth.service.domain.migration.usecases.InitMigrationUseCase;
import ru.pelraro.lib.auth.service.domain.migration.usecases.RunMigrationUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateDefaultRoleUseCase;
import ru.pelraro.lib.auth.service.domain.role.usecases.GenerateManagerRoleUseCase;
import ru.pelraro.lib.auth.service.domain.roleAccess.usecase.GenerateGodModAccessUseCase;

/**
 * Once on start: migrates the stored data to the current version, then makes sure the god-mode
 * access, the manager role and the default role (of the service preferences) exist. Each use case
 * finds what is already there before creating, so a restart changes nothing.
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class StoredDataInitializer implements ApplicationRunner {
    private final InitMigrationUseCase initMigrationUseCase;
    private final RunMigrationUseCase runMigrationUseCase;
    private final GenerateGodModAccessUseCase generateGodModAccessUseCase;
    private final GenerateManagerRoleUseCase generateManagerRoleUseCase;
    private final GenerateDefaultRoleUseCase generateDefaultRoleUseCase;

    @Override
    public void run(ApplicationArguments args) {
        initMigrationUseCase.execute(InitMigrationUseCase.InputValues.of());
        var migration = runMigrationUseCase.execute(RunMigrationUseCase.InputValues.of()).getEntity();
        generateGodModAccessUseCase.execute(new VoidInputValues());
        var managerRole = generateManagerRoleUseCase.execute(new VoidInputValues()).getValue();
        var defaultRole = generateDefaultRoleUseCase.execute(new VoidInputValues()).getValue();
        log.info("Stored data at migration version {}; roles {} and {} present",
                migration.getVersion(), managerRole.getCode(), defaultRole.getCode());
    }
}
