// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

/**
 * Runs a use case with the given input, doing whatever must happen around it (e.g. validation).
 */
public interface UseCaseExecutor {
    <I extends UseCase.InputValues, O extends UseCase.OutputValues> O execute(UseCase<I, O> useCase, I input);
}
