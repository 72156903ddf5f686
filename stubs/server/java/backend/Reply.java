package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One answer: an HTTP status and a JSON body in the envelope every response class of the app can read
 * (status + meta + data), or raw bytes for images.
 */
public class Reply {
    final int http;
    final JsonObject body;
    final byte[] bytes;
    final String contentType;

    private Reply(int http, JsonObject body, byte[] bytes, String contentType) {
        this.http = http;
        this.body = body;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    /** 200 with data in the universal envelope (status.code and meta.code 200). */
    public static Reply ok(JsonElement data) {
        return envelope(200, 200, "OK", "", data);
    }

    /** Forum creates/updates/likes: HTTP 201 and status.code 201. */
    public static Reply created(JsonElement data) {
        return envelope(201, 201, "Created", "", data);
    }

    /** An error in the same envelope: status.code = http, the message in error_messages and meta.message. */
    public static Reply error(int http, String message) {
        return envelope(http, http, message, message, null);
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, null, bytes, contentType);
    }

    private static Reply envelope(int http, int code, String description, String errors, JsonElement data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("description", description);
        status.addProperty("error_messages", errors);
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("status", code < 300);
        meta.addProperty("message", description);
        JsonObject body = new JsonObject();
        body.add("status", status);
        body.add("meta", meta);
        body.addProperty("time", 0.01);
        body.addProperty("environment", "local");
        if (data != null) body.add("data", data);
        return new Reply(http, body, null, "application/json; charset=UTF-8");
    }

    /** Adds a top-level member next to data (pagination, page_info, ...). */
    public Reply with(String key, JsonElement value) {
        body.add(key, value);
        return this;
    }

    /** Sets meta.status (block status is told there: true = not blocked). */
    public Reply metaStatus(boolean status) {
        body.getAsJsonObject("meta").addProperty("status", status);
        return this;
    }

    /** Thrown by handlers to answer an error envelope. */
    public static class Fail extends RuntimeException {
        final int http;

        public Fail(int http, String message) {
            super(message);
            this.http = http;
        }
    }

    /** The app's "log in" signal. */
    public static Fail loginRequired() {
        return new Fail(411, "Silakan masuk terlebih dahulu");
    }
}
