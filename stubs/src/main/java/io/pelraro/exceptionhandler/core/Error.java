// Stand-in for the outside library io.pelraro.exceptionhandler.core: only the members this project calls.
package io.pelraro.exceptionhandler.core;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One error of an error response: the domain and reason codes and the details text.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Error {
    private String domain;
    private String reason;
    private String details;
}
