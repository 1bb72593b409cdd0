// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Successful answer carrying its payload under "result".
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class SuccessApiResponse<T> {
    private T result;

    public static <T> SuccessApiResponse<T> of(T result) {
        return new SuccessApiResponse<>(result);
    }
}
