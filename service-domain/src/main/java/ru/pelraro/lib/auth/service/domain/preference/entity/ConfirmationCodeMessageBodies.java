package ru.pelraro.lib.auth.service.domain.preference.entity;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Message templates with the confirmation code, per sending channel. The no-args constructor starts
 * with empty lists; the builder leaves unset lists null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConfirmationCodeMessageBodies {

    private List<Message> smsConfirmationCodeMessage = new ArrayList<>();
    private List<Message> emailConfirmationCodeMessage = new ArrayList<>();

    /**
     * One template; "{code}" in message is replaced with the code value.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Message {
        private String header;
        private String message;
        private String isoTwoLetterCountryCode;
        private String applicationName;
        private String applicationPlatform;
    }
}
