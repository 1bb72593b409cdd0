/*
 * Tests that updating service preferences replaces only the sections given in the input and keeps
 * the rest. It does this through the use cases that read preferences afterwards and through the
 * stored entity. It also checks that a preference entity made by its no-argument constructor has a
 * confirmation code limit of 100 for a one-time code with email login.
 */
package ru.pelraro.lib.auth.service.domain.preference;

import com.rcore.domain.commons.usecase.model.VoidInputValues;

import org.junit.jupiter.api.Test;

import ru.pelraro.lib.auth.service.domain.auth.entity.AuthSessionEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.preference.entity.AuthSessionWithConfirmationTTLs;
import ru.pelraro.lib.auth.service.domain.preference.entity.ServicePreferenceEntity;
import ru.pelraro.lib.auth.service.domain.preference.service.DefaultConfirmationCodeTypeResolver;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.GetTTLForAuthWithConfirmationUseCase;
import ru.pelraro.lib.auth.service.domain.preference.usecase.UpdateServicePreferenceUseCase;
import ru.pelraro.lib.auth.service.domain.support.InMemoryServicePreferenceRepository;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UpdateServicePreferenceTest {
    private final InMemoryServicePreferenceRepository preferences = new InMemoryServicePreferenceRepository();
    private final GetServicePreferenceUseCase getSettings = preferences.getSettings();

    @Test
    void updateReplacesTheGivenSectionsAndKeepsTheRest() {
        ServicePreferenceEntity defaults = getSettings.execute(new VoidInputValues()).getValue();
        // Captured before the update, so it can be compared with the stored value afterwards.
        String generalCode = defaults.getGeneralConfirmationCode();

        new UpdateServicePreferenceUseCase(preferences, getSettings).execute(UpdateServicePreferenceUseCase.InputValues.builder()
                .authSessionWithConfirmationTTLs(new AuthSessionWithConfirmationTTLs(30L, 40L, 50L))
                .defaultConfirmationCodeType(ConfirmationCodeEntity.Type.GENERAL)
                .build());

        // The TTL for ONE_TIME is expected to be 30, the first of the new TTL values.
        assertEquals(30L, new GetTTLForAuthWithConfirmationUseCase(getSettings)
                .execute(GetTTLForAuthWithConfirmationUseCase.InputValues.of(ConfirmationCodeEntity.Type.ONE_TIME)).getValue());
        // With no type given, the resolver falls back to the default type, which the update
        // changed to GENERAL.
        assertEquals(ConfirmationCodeEntity.Type.GENERAL, new DefaultConfirmationCodeTypeResolver(getSettings).resolve(null));
        ServicePreferenceEntity stored = preferences.findOne().orElseThrow();
        // Sections left out of the update keep their values: the default role code and the general
        // confirmation code.
        assertEquals("USER", stored.getDefaultRoleCode());
        assertEquals(generalCode, stored.getGeneralConfirmationCode());
    }

    @Test
    void preferencesMadeWithoutArgumentsHaveDefaultConfirmationCodeLimits() {
        assertEquals(100L, new ServicePreferenceEntity().getConfirmationCodeLimit(ConfirmationCodeEntity.Type.ONE_TIME, AuthSessionEntity.LoginType.EMAIL));
    }
}
