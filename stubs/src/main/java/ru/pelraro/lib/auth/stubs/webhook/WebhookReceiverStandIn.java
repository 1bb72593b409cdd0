// Stand-in for outside code: the messaging service behind the SMS and e-mail webhooks, replaced by a
// receiver that prints and keeps each message instead of delivering it.
package ru.pelraro.lib.auth.stubs.webhook;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts webhook POSTs on any path, prints each to stdout and keeps it; GET / returns the kept
 * messages as a JSON array of {"path": "...", "body": ...} (a JSON-object body is embedded as it
 * is, any other as a string). Argument: [port], default 8090. Messages live until the process ends.
 */
public final class WebhookReceiverStandIn {
    private static final List<String> MESSAGES = new CopyOnWriteArrayList<>();
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private WebhookReceiverStandIn() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", WebhookReceiverStandIn::handle);
        server.start();
        System.out.println("Webhook receiver stand-in listening on port " + port);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String response;
        int status = 200;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("Message to " + path + ": " + body);
            String trimmed = body.trim();
            MESSAGES.add("{\"path\":" + MAPPER.writeValueAsString(path) + ",\"body\":"
                    + (trimmed.startsWith("{") && trimmed.endsWith("}") ? trimmed : MAPPER.writeValueAsString(body)) + "}");
            response = "{\"received\":true}";
        } else if ("GET".equals(exchange.getRequestMethod()) && "/".equals(path)) {
            response = "[" + String.join(",", MESSAGES) + "]";
        } else {
            status = 405;
            response = "{\"error\":\"POST a message or GET /\"}";
        }
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
