/*
 * Carries the confirmation code message texts in a response, as separate SMS and email lists, with
 * Lombok-generated accessors, constructors and builder on the outer class.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ConfirmationCodeMessageBodies {

    private List<Message> smsConfirmationCodeMessage;
    private List<Message> emailConfirmationCodeMessage;

    /**
     * Pairs a header and body with a country code, application name and platform; it has no
     * builder, so its all-args constructor takes them in declared field order.
     */
    @AllArgsConstructor
    @NoArgsConstructor
    @Data
    public static class Message {
        private String header;
        private String message;
        private String isoTwoLetterCountryCode;
        private String applicationName;
        private String applicationPlatform;
    }

}
