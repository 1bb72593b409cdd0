/*
 * Carries the SMS and email webhook providers for confirmation code messages, each with a URL, an
 * attempts limit and a timeout.
 */
package ru.pelraro.lib.auth.service.facade.preference.dto.responses;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@AllArgsConstructor
@NoArgsConstructor
@Data
@Builder
public class ConfirmationCodeMessageWebhookProviders {

    private Provider smsWebhookProvider;
    private Provider emailWebhookProvider;

    @AllArgsConstructor
    @NoArgsConstructor
    @Getter
    @Setter
    @Data
    public static class Provider {
        private String url;
        private Long attemptsLimit;
        /**
         * The default of 10 holds only after the no-args constructor; the all-args constructor
         * replaces it with its argument, even null.
         */
        private Long attemptsTimeout = 10L;
    }

}
