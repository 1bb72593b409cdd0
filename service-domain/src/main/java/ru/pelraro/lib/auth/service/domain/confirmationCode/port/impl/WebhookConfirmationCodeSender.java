package ru.pelraro.lib.auth.service.domain.confirmationCode.port.impl;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import ru.pelraro.lib.auth.service.domain.confirmationCode.entity.ConfirmationCodeEntity;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeMessageBuilder;
import ru.pelraro.lib.auth.service.domain.confirmationCode.port.ConfirmationCodeSender;

/**
 * Sends a code through the messaging provider's webhook: an HTTP POST to the code's webhookProviderUrl with the
 * JSON body {@code {"recipient": "...", "destinationType": "EMAIL" | "PHONE_NUMBER", "header": "...",
 * "message": "..."}}, the message built by ConfirmationCodeMessageBuilder. No URL, no recipient, an unreachable
 * webhook or a non-2xx answer throws, so the broadcaster ends the task in error with that reason.
 */
@RequiredArgsConstructor
public abstract class WebhookConfirmationCodeSender implements ConfirmationCodeSender {
    private static final Duration TIMEOUT = Duration.ofSeconds(10);
    private static final HttpClient CLIENT = HttpClient.newBuilder().connectTimeout(TIMEOUT).build();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final ConfirmationCodeMessageBuilder messageBuilder;

    /**
     * The phone number or e-mail the message goes to; null when the code has none.
     */
    protected abstract String recipient(ConfirmationCodeEntity confirmationCode);

    @Override
    public void send(ConfirmationCodeEntity confirmationCode) {
        String url = confirmationCode.getWebhookProviderUrl();
        if (url == null || url.isBlank())
            throw new IllegalStateException("No webhook provider URL for confirmation code " + confirmationCode.getId());
        String recipient = recipient(confirmationCode);
        if (recipient == null)
            throw new IllegalStateException("No recipient for confirmation code " + confirmationCode.getId());

        String body = MAPPER.createObjectNode()
                .put("recipient", recipient)
                .put("destinationType", String.valueOf(confirmationCode.getConfirmationCodeDestinationType()))
                .put("header", confirmationCode.getHeader())
                .put("message", messageBuilder.build(confirmationCode)).toString();
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).timeout(TIMEOUT)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build();

        HttpResponse<String> response;
        try {
            response = CLIENT.send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new UncheckedIOException("Webhook " + url + " unreachable: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Sending to webhook " + url + " interrupted", e);
        }
        if (response.statusCode() / 100 != 2)
            throw new IllegalStateException("Webhook " + url + " answered " + response.statusCode() + ": " + response.body());
    }

    /**
     * The first of the values that has text, or null.
     */
    protected static String firstWithText(String... values) {
        return Stream.of(values).filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
    }
}
