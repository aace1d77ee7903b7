// Stands in for the public completions HTTP API (POST v1/completions and v1/chat/completions): a small JDK HTTP server on
// 127.0.0.1 that checks the Bearer authorization and the body, and builds each reply from the request it got.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletionServer {
    /** What the server last received. */
    public static final class Request {
        public final String path;
        public final String authorization;
        public final String body;

        Request(String method, String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private static HttpServer server;
    private static String baseUrl;
    private static volatile Request last;
    private static final AtomicInteger COUNT = new AtomicInteger();

    /** Starts the server once (on a free port) and points the api.base.url property at it; returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/v1/completions", e -> handle(e, false));
            server.createContext("/v1/chat/completions", e -> handle(e, true));
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("api.base.url", baseUrl);
        return baseUrl;
    }

    public static Request lastRequest() {
        return last;
    }

    /** How many requests the server has answered. */
    public static int requestCount() {
        return COUNT.get();
    }

    private static void handle(HttpExchange exchange, boolean chat) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            last = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), auth, body);
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, error("Method not allowed", "invalid_request_error"));
                return;
            }
            // Any non-blank Bearer value passes here; the real API also answers 401 to keys it
            // does not know.
            if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
                reply(exchange, 401, error("You didn't provide an API key.", "invalid_request_error"));
                return;
            }
            JsonObject request;
            try {
                JsonElement parsed = JsonParser.parseString(body);
                request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                // A body that is not JSON is read as an empty object and so fails the model check,
                // where the real API answers 400 with a parse error.
                request = new JsonObject();
            }
            String model = text(request.get("model"));
            // Any model name is accepted and echoed back, while the real API rejects unknown
            // models with an error.
            if (model == null || model.isEmpty()) {
                reply(exchange, 400, error("you must provide a model parameter", "invalid_request_error"));
                return;
            }
            String input = chat ? lastMessage(request.get("messages")) : text(request.get("prompt"));
            if (input == null) {
                reply(exchange, 400, error(chat ? "'messages' is a required property" : "'prompt' is a required property",
                        "invalid_request_error"));
                return;
            }
            // Echoes the trimmed input and its length instead of generated text: a prompt of " hi
            // " gives "You asked: hi (2 characters)".
            String answer = "You asked: " + input.trim() + " (" + input.trim().length() + " characters)";
            int promptTokens = tokens(input);
            int completionTokens = tokens(answer);
            JsonObject usage = new JsonObject();
            usage.addProperty("prompt_tokens", promptTokens);
            usage.addProperty("completion_tokens", completionTokens);
            usage.addProperty("total_tokens", promptTokens + completionTokens);
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.addProperty("finish_reason", "stop");
            if (chat) {
                JsonObject message = new JsonObject();
                message.addProperty("role", "assistant");
                message.addProperty("content", answer);
                choice.add("message", message);
            } else {
                choice.addProperty("text", "\n\n" + answer);
            }
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject response = new JsonObject();
            response.addProperty("id", (chat ? "chatcmpl-" : "cmpl-") + (COUNT.get() + 1));
            response.addProperty("object", chat ? "chat.completion" : "text_completion");
            response.addProperty("created", System.currentTimeMillis() / 1000);
            response.addProperty("model", model);
            response.add("choices", choices);
            response.add("usage", usage);
            reply(exchange, 200, response);
        } finally {
            COUNT.incrementAndGet();
            exchange.close();
        }
    }

    private static String lastMessage(JsonElement messages) {
        if (messages == null || !messages.isJsonArray() || messages.getAsJsonArray().size() == 0) {
            return null;
        }
        JsonArray array = messages.getAsJsonArray();
        JsonElement lastMessage = array.get(array.size() - 1);
        if (!lastMessage.isJsonObject()) {
            return null;
        }
        // Only primitive content is read, so content sent as an array of parts, which the real
        // chat API accepts, counts as missing and gets 400.
        return text(lastMessage.getAsJsonObject().get("content"));
    }

    private static String text(JsonElement e) {
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** About one token per word, as a plain stand-in for the API's tokenizer. */
    private static int tokens(String s) {
        String t = s.trim();
        return t.isEmpty() ? 0 : t.split("\\s+").length;
    }

    private static JsonObject error(String message, String type) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.add("param", null);
        error.add("code", null);
        JsonObject wrapper = new JsonObject();
        wrapper.add("error", error);
        return wrapper;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
