// Stand-in for the outside library com.rcore.domain.commons.usecase.model: only the members this project calls.
package com.rcore.domain.commons.usecase.model;

import com.rcore.domain.commons.usecase.UseCase;

/**
 * Input of a use case that needs none.
 */
public class VoidInputValues implements UseCase.InputValues {
}
