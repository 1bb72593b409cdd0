/*
 * Holds one default confirmation-code message body for SMS and one for email, as a mutable Lombok
 * bean with a builder.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class DefaultConfirmationCodeMessageBodies {
  /**
   * Both fields are null when the object is made with the no-argument constructor and never set.
   */
  private ConfirmationCodeMessageBodies.Message defaultSmsConfirmationCodeMessageBody;
  private ConfirmationCodeMessageBodies.Message defaultEmailConfirmationCodeMessageBody;
}
