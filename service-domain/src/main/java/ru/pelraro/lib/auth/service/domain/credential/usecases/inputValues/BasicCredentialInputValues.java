/*
 * Holds the phone number shared by credential use case inputs, and subclasses built with the
 * Lombok super-builder inherit this field and its builder method.
 */
package ru.pelraro.lib.auth.service.domain.credential.usecases.inputValues;

import com.rcore.domain.commons.usecase.UseCase;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;
import ru.pelraro.lib.auth.service.domain.credential.entity.PhoneNumber;

/**
 * Базовый класс для входных значений UseCase, который описывает общие поля
 */
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class BasicCredentialInputValues implements UseCase.InputValues {

    /**
     * Lombok generates only a getter, so the value is set through a constructor or builder.
     */
    @Getter
    private PhoneNumber phoneNumber;
}
