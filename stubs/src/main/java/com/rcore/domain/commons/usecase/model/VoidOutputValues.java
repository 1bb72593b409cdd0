// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

/**
 * Output of a use case that gives nothing back.
 */
public class VoidOutputValues implements UseCase.OutputValues {
}
