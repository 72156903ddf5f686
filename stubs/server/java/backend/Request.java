package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A parsed request: path parameters, query, and the body in the three forms the app sends —
 * form-urlencoded (Retrofit 1 @Field), JSON (@Body) and multipart (TypedFile / MultipartBody.Part).
 */
public class Request {
    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new HashMap<>();
    final Map<String, List<String>> query;
    final Map<String, List<String>> form;
    final Map<String, Part> parts = new LinkedHashMap<>();
    final JsonElement json;
    final String authorization;
    final State state;

    public static class Part {
        public String name, filename, contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    Request(HttpExchange ex, State state) throws IOException {
        this.state = state;
        method = ex.getRequestMethod().toUpperCase();
        path = ex.getRequestURI().getRawPath();
        query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        authorization = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        Map<String, List<String>> f = new HashMap<>();
        JsonElement j = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            f = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (body.length > 0) {
            try {
                j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException ignored) {
            }
        }
        form = f;
        json = j;
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public int queryInt(String name, int fallback) {
        try {
            return Integer.parseInt(query(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A request value from the form, the JSON body object, a multipart text part or the query, in that order. */
    public String param(String name) {
        List<String> v = form.get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        Part p = parts.get(name);
        if (p != null && p.filename == null) return p.text();
        return query(name);
    }

    /** All form values of a repeated field (tags[]=a&tags[]=b). */
    public List<String> params(String name) {
        List<String> v = form.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    public Part part(String name) {
        return parts.get(name);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    /** Whether the call carries any token at all (valid or not). */
    public boolean hasToken() {
        return (authorization != null && authorization.startsWith("Bearer ")) || query.containsKey("token");
    }

    /** The caller's token: "Authorization: Bearer X", else any ?token= that names a live session. */
    public State.Session session() {
        if (authorization != null && authorization.startsWith("Bearer ")) {
            State.Session s = state.sessions.get(authorization.substring(7).trim());
            if (s != null) return s;
        }
        List<String> tokens = query.get("token");
        if (tokens != null) {
            for (int i = tokens.size() - 1; i >= 0; i--) {
                State.Session s = state.sessions.get(tokens.get(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    /** The signed-in member, or null for a guest or no token. */
    public State.Member member() {
        State.Session s = session();
        return s == null || s.memberId == null ? null : state.members.get(s.memberId);
    }

    /** The signed-in member; a guest gets HTTP 411 ("log in"). */
    public State.Member requireMember() {
        State.Member m = member();
        if (m == null) throw Reply.loginRequired();
        return m;
    }

    static Map<String, List<String>> parseUrlEncoded(String s) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            Part p = new Part();
            for (String h : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    p.name = attribute(h, "name");
                    p.filename = attribute(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    p.contentType = h.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            p.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
            if (p.name != null) parts.put(p.name, p);
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) return piece.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
