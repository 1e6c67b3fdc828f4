// Stand-in for the app's back-end servers (no library): part of the local server in stubs/server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * One request as a handler sees it: the JSON body (or the form/multipart fields, as strings),
 * the query, the headers (lower-case names), uploaded files, and helpers that read required
 * fields and the caller's token.
 */
public final class Request {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** Path without leading slash, repeated slashes folded ("user/user_register"). */
    public final String path;
    /** Host the app addressed (from the Host header, without port). */
    public final String host;
    public final JsonObject body;
    public final Map<String, String> query;
    public final Map<String, String> headers;
    public final Map<String, Upload> files;
    public final State state;

    Request(String method, String path, String host, JsonObject body, Map<String, String> query,
            Map<String, String> headers, Map<String, Upload> files, State state) {
        this.method = method;
        this.path = path;
        this.host = host;
        this.body = body;
        this.query = query;
        this.headers = headers;
        this.files = files;
        this.state = state;
    }

    /** The field from the body, else from the query; null when absent or JSON null. */
    public JsonElement get(String name) {
        JsonElement e = body.get(name);
        if (e != null && !e.isJsonNull()) {
            return e;
        }
        String q = query.get(name);
        return q == null ? null : new JsonPrimitive(q);
    }

    public boolean has(String name) {
        return get(name) != null;
    }

    /** A field as text (numbers and booleans as written), or null when absent. */
    public String opt(String name) {
        JsonElement e = get(name);
        if (e == null) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A required, non-empty field as text. */
    public String str(String name) throws ApiError {
        String s = opt(name);
        if (s == null || s.trim().isEmpty()) {
            throw ApiError.missing(name);
        }
        return s.trim();
    }

    /** A required whole number (sent as a number or as digits in a string). */
    public int integer(String name) throws ApiError {
        String s = str(name);
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                double d = Double.parseDouble(s);
                if (d == Math.rint(d)) {
                    return (int) d;
                }
            } catch (NumberFormatException ignored) {
                // falls through to the refusal
            }
            throw new ApiError("Field " + name + " must be a whole number, got " + s);
        }
    }

    /** An optional whole number, or {@code fallback} when absent or empty. */
    public int integer(String name, int fallback) throws ApiError {
        String s = opt(name);
        return s == null || s.trim().isEmpty() ? fallback : integer(name);
    }

    public JsonObject object(String name) throws ApiError {
        JsonElement e = get(name);
        if (e == null) {
            throw ApiError.missing(name);
        }
        if (!e.isJsonObject()) {
            throw new ApiError("Field " + name + " must be an object");
        }
        return e.getAsJsonObject();
    }

    public JsonArray array(String name) throws ApiError {
        JsonElement e = get(name);
        if (e == null) {
            throw ApiError.missing(name);
        }
        if (!e.isJsonArray()) {
            throw new ApiError("Field " + name + " must be an array");
        }
        return e.getAsJsonArray();
    }

    /**
     * The session of the "token" field. A missing field is a missing-field refusal; an empty,
     * unknown or expired token answers RE_LOGIN.
     */
    public State.Session session() throws ApiError {
        if (!has("token")) {
            throw ApiError.missing("token");
        }
        State.Session s = state.session(opt("token"));
        if (s == null) {
            throw ApiError.reLogin();
        }
        return s;
    }

    /** The user of the "token" field (see {@link #session()}). */
    public JsonObject user() throws ApiError {
        JsonObject u = state.userById(session().userId);
        if (u == null) {
            throw ApiError.reLogin();
        }
        return u;
    }

    /** "zh" when the app asked for Chinese (Accept-Language zh-...), else "en". */
    public String language() {
        String l = headers.get("accept-language");
        return l != null && l.toLowerCase().startsWith("zh") ? "zh" : "en";
    }

    /** An https URL on the host the app called, for a file served under /static/. */
    public String staticUrl(String name) {
        return "https://" + (host == null || host.isEmpty() ? "g.tradegate.example" : host) + "/static/" + name;
    }
}
