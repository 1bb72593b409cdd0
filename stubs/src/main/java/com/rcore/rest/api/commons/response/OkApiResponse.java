// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.response;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Successful answer without payload: {"status":"OK"}.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class OkApiResponse {
    private String status = "OK";

    public static OkApiResponse of() {
        return new OkApiResponse("OK");
    }
}
