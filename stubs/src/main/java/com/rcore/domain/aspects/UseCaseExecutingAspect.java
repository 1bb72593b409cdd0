// Stand-in for the outside library com.rcore.domain.aspects: only the members this project calls.
package com.rcore.domain.aspects;

import com.rcore.domain.commons.usecase.UseCase;
import com.rcore.domain.commons.usecase.UseCaseExecutor;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.Ordered;

/**
 * Runs every use-case bean's execute through the UseCaseExecutor (e.g. validating its input first).
 * It comes before the other aspects, so they only see inputs that passed.
 */
@Aspect
@RequiredArgsConstructor
public class UseCaseExecutingAspect implements Ordered {

    private final UseCaseExecutor useCaseExecutor;

    @Around("execution(* com.rcore.domain.commons.usecase.UseCase+.execute(*))")
    public Object execute(ProceedingJoinPoint joinPoint) {
        return useCaseExecutor.execute(new Proceeding(joinPoint), (UseCase.InputValues) joinPoint.getArgs()[0]);
    }

    @Override
    public int getOrder() {
        return Ordered.HIGHEST_PRECEDENCE;
    }

    /**
     * The intercepted call seen as a use case, so the executor runs the rest of the chain.
     */
    @RequiredArgsConstructor
    private static class Proceeding extends UseCase<UseCase.InputValues, UseCase.OutputValues> {
        private final ProceedingJoinPoint joinPoint;

        @Override
        @SneakyThrows
        public UseCase.OutputValues execute(UseCase.InputValues input) {
            return (UseCase.OutputValues) joinPoint.proceed(new Object[]{input});
        }
    }
}
