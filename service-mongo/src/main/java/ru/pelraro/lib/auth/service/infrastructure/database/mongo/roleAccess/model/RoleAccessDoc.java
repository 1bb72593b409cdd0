/*
 * Maps a role access rule to a MongoDB document: the service name, method and request path pattern
 * are indexed for lookups. The document also records who created and last edited the rule, and
 * inherits soft-delete support from BaseDeleteDocument.
 */
package ru.pelraro.lib.auth.service.infrastructure.database.mongo.roleAccess.model;

import io.pelraro.common.mongo.documents.BaseDeleteDocument;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Field;

import ru.pelraro.lib.auth.service.domain.roleAccess.entity.RoleAccessEntity;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
public class RoleAccessDoc extends BaseDeleteDocument {

  @Indexed private String serviceName;

  @Indexed private RoleAccessEntity.Method method;

  @Indexed private String requestPathPattern;

  private String createdBy;

  private String editedBy;

  /**
   * Stores the flag under the field name isDeleted instead of the property name derived from the
   * boolean getter.
   */
  @Field("isDeleted")
  @Override
  public boolean isDeleted() {
    return super.isDeleted();
  }
}
