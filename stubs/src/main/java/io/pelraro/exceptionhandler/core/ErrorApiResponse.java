// Stand-in for the outside library io.pelraro.exceptionhandler.core: only the members this project calls.
package io.pelraro.exceptionhandler.core;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * Body of a failed answer: {"errors":[...]}.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ErrorApiResponse<T> {
    private List<T> errors;
}
