// Stand-in for the outside library com.rcore.rest.api.commons: only the members this project calls.
package com.rcore.rest.api.commons.response;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import java.time.Instant;

/**
 * Common part of the admin views of stored records.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class BaseAdminResponse {
    protected String id;
    protected Instant createdAt;
    protected Instant updatedAt;
}
