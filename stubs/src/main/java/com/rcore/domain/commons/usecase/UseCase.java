// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

/**
 * A domain scenario: takes input values I and gives output values O.
 */
public abstract class UseCase<I extends UseCase.InputValues, O extends UseCase.OutputValues> {

    public abstract O execute(I input);

    /**
     * Marks the input of a use case.
     */
    public interface InputValues {
    }

    /**
     * Marks the output of a use case.
     */
    public interface OutputValues {
    }
}
