// Stand-in for the AI HTTP APIs the app calls (OpenAI chat completions, moderations and speech;
// Perplexity chat completions; Gemini generateContent and countTokens), which cannot be reached
// here. A small HTTP server on this machine's loopback that answers in each API's JSON format,
// computing every answer from the request (a request without an API key gets 401): the reply restates the last user message, token counts
// follow the lengths of the texts, moderation flags come from words of the input, and the audio's
// length follows the text. Point the app at it with the system property "oakai.api.base".
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class AiServer {
    /** Words that flag a text, by moderation category. */
    private static final String[][] FLAGS = {
            {"violence", "kill", "murder", "attack"},
            {"hate", "hate"},
            {"harassment", "bully", "threaten"},
            {"self-harm", "suicide"},
            {"sexual", "explicit"},
            // The API's other categories, which no word flags here.
            {"sexual/minors"}, {"hate/threatening"}, {"violence/graphic"},
            {"self-harm/intent"}, {"self-harm/instructions"}, {"harassment/threatening"},
    };

    private final HttpServer server;

    private AiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free loopback port and points the app's API hosts at it. */
    public static AiServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AiServer ai = new AiServer(server);
        server.createContext("/", ai::handle);
        server.start();
        System.setProperty("oakai.api.base", ai.baseUrl());
        return ai;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("oakai.api.base");
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String query = exchange.getRequestURI().getQuery();
        // Any non-empty key passes, whether sent as a Bearer header, a key query parameter or an
        // x-goog-api-key header; the real services also reject keys they do not recognize.
        boolean keyed = (auth != null && auth.startsWith("Bearer ") && auth.length() > 7)
                || (query != null && query.matches("(.*&)?key=[^&]+.*"))
                || !exchange.getRequestHeaders().getOrDefault("x-goog-api-key", java.util.List.of("")).get(0).isEmpty();
        if (!keyed) {
            send(exchange, 401, "application/json", error("missing API key"));
            return;
        }
        try {
            JSONObject body = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            if (path.endsWith("/moderations")) {
                send(exchange, 200, "application/json", moderation(body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/chat/completions")) {
                send(exchange, 200, "application/json", chat(body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith("/audio/speech")) {
                send(exchange, 200, "audio/mpeg", speech(body.getString("input")));
            } else if (path.endsWith(":generateContent")) {
                send(exchange, 200, "application/json", gemini(body).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(":countTokens")) {
                JSONObject count = new JSONObject().put("totalTokens", tokens(geminiText(body.optJSONArray("contents"))));
                send(exchange, 200, "application/json", count.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "application/json", error("no such endpoint: " + path));
            }
        } catch (JSONException e) {
            send(exchange, 400, "application/json", error("bad request: " + e.getMessage()));
        }
    }

    /** Roughly one token per four characters, at least one. */
    static int tokens(String text) {
        return Math.max(1, (text.length() + 3) / 4);
    }

    /** The moderation category the text falls in, or null. */
    static String flaggedCategory(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String[] category : FLAGS) {
            for (int i = 1; i < category.length; i++) {
                if (lower.matches("(?s).*\\b" + category[i] + "\\b.*")) {
                    return category[0];
                }
            }
        }
        return null;
    }

    /** The reply to a question: the question restated, with its size, as Markdown. */
    static String reply(String model, String question, int images) {
        String words = question.trim().isEmpty() ? "0" : String.valueOf(question.trim().split("\\s+").length);
        return "## " + model + "\n\n**You asked** (" + words + " words"
                + (images > 0 ? ", " + images + " images" : "") + "): " + question.trim();
    }

    private static JSONObject moderation(JSONObject body) throws JSONException {
        Object input = body.get("input");
        // An array input is joined into one text and answered with a single result; OpenAI returns
        // one result for each input item.
        String text = input instanceof JSONArray ? ((JSONArray) input).join(" ") : input.toString();
        // At most one category is flagged here, the first in FLAGS whose word matches; OpenAI can
        // mark several categories true at once.
        String flagged = flaggedCategory(text);
        JSONObject categories = new JSONObject();
        JSONObject scores = new JSONObject();
        for (String[] category : FLAGS) {
            categories.put(category[0], category[0].equals(flagged));
            // Scores are fixed at 0.9 for the matched category and 0.001 for the rest; the real
            // endpoint returns a computed probability for each category.
            scores.put(category[0], category[0].equals(flagged) ? 0.9 : 0.001);
        }
        JSONObject result = new JSONObject().put("flagged", flagged != null)
                .put("categories", categories).put("category_scores", scores);
        return new JSONObject().put("id", "modr-" + text.hashCode()).put("model", "text-moderation-stand-in")
                .put("results", new JSONArray().put(result));
    }

    private static JSONObject chat(JSONObject body) throws JSONException {
        JSONArray messages = body.getJSONArray("messages");
        String question = "";
        int images = 0;
        int promptChars = 0;
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.getJSONObject(i);
            Object content = message.opt("content");
            StringBuilder text = new StringBuilder();
            int messageImages = 0;
            if (content instanceof JSONArray) {
                JSONArray parts = (JSONArray) content;
                for (int j = 0; j < parts.length(); j++) {
                    JSONObject part = parts.getJSONObject(j);
                    if ("image_url".equals(part.optString("type"))) {
                        messageImages++;
                    } else {
                        text.append(part.optString("text"));
                    }
                }
            } else if (content != null) {
                text.append(content);
            }
            promptChars += text.length();
            if ("user".equals(message.optString("role"))) {
                question = text.toString();
                images = messageImages;
            }
        }
        // A missing model falls back to "model" here, where OpenAI answers with an error; "stream"
        // is ignored too, so the reply is always one JSON body, never server-sent events.
        String model = body.optString("model", "model");
        String answer = reply(model, question, images);
        int prompt = Math.max(1, (promptChars + 3) / 4);
        int completion = tokens(answer);
        JSONObject choice = new JSONObject().put("index", 0).put("finish_reason", "stop")
                .put("message", new JSONObject().put("role", "assistant").put("content", answer));
        JSONObject usage = new JSONObject().put("prompt_tokens", prompt).put("completion_tokens", completion)
                .put("total_tokens", prompt + completion);
        return new JSONObject().put("id", "chatcmpl-" + answer.hashCode()).put("object", "chat.completion")
                .put("created", System.currentTimeMillis() / 1000).put("model", model)
                .put("choices", new JSONArray().put(choice)).put("usage", usage);
    }

    /** The text of the last "user" content of a Gemini request, or of all contents for counting. */
    private static String geminiText(JSONArray contents) throws JSONException {
        StringBuilder all = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length(); i++) {
                JSONArray parts = contents.getJSONObject(i).optJSONArray("parts");
                for (int j = 0; parts != null && j < parts.length(); j++) {
                    all.append(parts.getJSONObject(j).optString("text"));
                }
            }
        }
        return all.toString();
    }

    private static JSONObject gemini(JSONObject body) throws JSONException {
        JSONArray contents = body.getJSONArray("contents");
        JSONArray lastParts = contents.getJSONObject(contents.length() - 1).optJSONArray("parts");
        String question = lastParts == null ? "" : geminiText(new JSONArray().put(new JSONObject().put("parts", lastParts)));
        String flagged = flaggedCategory(question);
        int prompt = tokens(geminiText(contents));
        if (flagged != null) {
            // Every block is reported under this one category, whichever word matched; Gemini
            // rates the prompt in each harm category it checks.
            JSONObject rating = new JSONObject().put("category", "HARM_CATEGORY_DANGEROUS_CONTENT")
                    .put("probability", "HIGH").put("blocked", true);
            JSONObject feedback = new JSONObject().put("blockReason", "SAFETY")
                    .put("safetyRatings", new JSONArray().put(rating));
            return new JSONObject().put("promptFeedback", feedback)
                    .put("usageMetadata", new JSONObject().put("promptTokenCount", prompt).put("totalTokenCount", prompt));
        }
        String answer = reply("gemini", question, 0);
        int completion = tokens(answer);
        JSONObject content = new JSONObject().put("role", "model")
                .put("parts", new JSONArray().put(new JSONObject().put("text", answer)));
        JSONObject candidate = new JSONObject().put("index", 0).put("content", content).put("finishReason", "STOP");
        JSONObject usage = new JSONObject().put("promptTokenCount", prompt).put("candidatesTokenCount", completion)
                .put("totalTokenCount", prompt + completion);
        return new JSONObject().put("candidates", new JSONArray().put(candidate)).put("usageMetadata", usage);
    }

    /** MPEG audio frames (silent), 24 of them for each character of the text. */
    static byte[] speech(String text) {
        byte[] frame = new byte[104];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xF3;
        frame[2] = (byte) 0x14;
        frame[3] = (byte) 0xC4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < text.length() * 24; i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    private static byte[] error(String message) {
        try {
            // One error shape serves every API here; Gemini's errors also carry a numeric code and
            // a status string, and OpenAI's a type.
            return new JSONObject().put("error", new JSONObject().put("message", message)).toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
