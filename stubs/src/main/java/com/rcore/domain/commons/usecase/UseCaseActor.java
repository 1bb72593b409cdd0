// Stand-in for the outside library com.rcore.domain.commons.usecase: only the members this project calls.
package com.rcore.domain.commons.usecase;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The credential on whose behalf a use case runs.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UseCaseActor {
    private String id;
}
