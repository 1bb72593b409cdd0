package ru.pelraro.lib.auth.service.domain.preference.entity;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Webhook of the messaging service per sending channel. The no-args constructor sets a provider
 * with default limits for each channel; the builder leaves unset providers null.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ConfirmationCodeMessageWebhookProviders {

    private Provider smsWebhookProvider = new Provider();
    private Provider emailWebhookProvider = new Provider();

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Provider {
        private String url = "";
        /**
         * How many times one message may be sent before its task ends in error.
         */
        private Long attemptsLimit = 1L;
        /**
         * Seconds to wait before the next sending attempt after a failed one.
         */
        private Long attemptsTimeout = 10L;
    }
}
