package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Method + path pattern ("/member/{username}/profile") to handler. The three base URLs share one origin:
 * MAIN paths at the root, AUDIO paths under /api/v1, FORUM paths as written (/api/v1/book/...).
 * A trailing slash is significant (/v2/book/list and /v2/book/list/ are different routes).
 */
public class Router implements HttpHandler {
    public static final String AUDIO = "/api/v1";

    public interface Handler {
        Reply handle(Request r) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        final int literals;
        boolean open;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/", -1);
            this.handler = handler;
            int n = 0;
            for (String s : segments) if (!s.startsWith("{")) n++;
            this.literals = n;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    final List<String> log = new ArrayList<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    /** A route on the MAIN base (and on FORUM, whose paths carry their own /api/v1 prefix). */
    public void main(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    /** A MAIN route that answers without any token (every other MAIN route answers a token-less call 401). */
    public void open(String method, String pattern, Handler h) {
        main(method, pattern, h);
        routes.get(routes.size() - 1).open = true;
    }

    /** A route on the AUDIO base (/api/v1 + pattern). */
    public void audio(String method, String pattern, Handler h) {
        routes.add(new Route(method, AUDIO + pattern, h));
    }

    /** A route the app calls on both bases. */
    public void both(String method, String pattern, Handler h) {
        main(method, pattern, h);
        audio(method, pattern, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            synchronized (state) {
                Request req = new Request(ex, state);
                log.add(req.method + " " + req.path);
                Route route = find(req);
                if (route == null) {
                    reply = Reply.error(404, "Not found: " + req.path);
                } else if (!route.open && !req.path.startsWith(AUDIO + "/") && !req.hasToken()) {
                    // MAIN wants a token; the app's authenticator then fetches a guest token and retries
                    reply = Reply.error(401, "Token required");
                } else {
                    reply = route.handler.handle(req);
                }
            }
        } catch (Reply.Fail f) {
            reply = Reply.error(f.http, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] out = reply.bytes != null ? reply.bytes : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.http, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Request req) {
        String[] segs = req.path.split("/", -1);
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.segments.length != segs.length) continue;
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                match = r.segments[i].startsWith("{") ? !segs[i].isEmpty() : r.segments[i].equals(segs[i]);
            }
            if (match && (best == null || r.literals > best.literals)) best = r;
        }
        if (best != null) {
            for (int i = 0; i < segs.length; i++) {
                String s = best.segments[i];
                if (s.startsWith("{")) req.pathParams.put(s.substring(1, s.length() - 1), Request.decode(segs[i].replace("+", "%2B")));
            }
        }
        return best;
    }
}
