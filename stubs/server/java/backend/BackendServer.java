package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: one HTTP server on 127.0.0.1 and a free port serving the app's MAIN, AUDIO (/api/v1)
 * and FORUM bases from in-memory state seeded from stubs/server/seed.json (another file through the
 * system property "stark.seed"). Tests call start() once, then set "stark.api.url" to url().
 */
public class BackendServer {
    private static BackendServer running;

    private final HttpServer http;
    private final Path seed;
    private volatile State state;
    private volatile Router router;

    private BackendServer(Path seed) throws IOException {
        this.seed = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        install();
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // started from a daemon thread, so the server's dispatcher thread is a daemon too and never holds the JVM
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Fresh state from the seed and the routes of every domain (one XRoutes class per domain). */
    private void install() throws IOException {
        state = State.load(seed);
        router = new Router(state);
        Shapes shapes = new Shapes(state, url());
        new AuthRoutes(state, shapes).register(router);
        new ProfileRoutes(state, shapes).register(router);
        new FollowRoutes(state, shapes).register(router);
        new HomeRoutes(state, shapes).register(router);
        new BookRoutes(state, shapes).register(router);
        new ReadingRoutes(state, shapes).register(router);
        new CompetitionRoutes(state, shapes).register(router);
        new NotificationRoutes(state, shapes).register(router);
        new PaymentRoutes(state, shapes).register(router);
        new EpubRoutes(state, shapes).register(router);
        new WriterRoutes(state, shapes).register(router);
        new LibraryRoutes(state, shapes).register(router);
        new WallRoutes(state, shapes).register(router);
        new ForumRoutes(state, shapes).register(router);
        http.createContext("/", router);
    }

    /** Starts the server once per JVM and returns it; later calls return the same server. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                running = new BackendServer(Paths.get(System.getProperty("stark.seed", "stubs/server/seed.json")));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    /** "http://127.0.0.1:<port>": the value for the system property stark.api.url. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- test-side calls

    /** Back to the seed: all changes and tokens are dropped (the app's stored token then counts as a guest). */
    public synchronized void reset() {
        try {
            http.removeContext("/");
            install();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live state, to inspect what the server holds (lock on it while reading from another thread). */
    public State state() {
        return state;
    }

    /** "METHOD /path" of every request served so far. */
    public List<String> requests() {
        synchronized (state) {
            return new ArrayList<>(router.log);
        }
    }

    /** Makes the version check announce a newer Android version (0 = the app's own). */
    public void setLatestVersion(int versionCode, boolean forceUpdate) {
        synchronized (state) {
            state.settings.androidVersion = versionCode;
            state.settings.forceUpdate = forceUpdate;
        }
    }

    /** Marks a pending top-up paid and credits its coins; false if there is no such pending order. */
    public boolean markPaid(String invoice) {
        synchronized (state) {
            for (State.Topup t : state.topups) {
                if (t.invoice.equals(invoice) && t.status.equals("PENDING")) {
                    t.status = "PAID";
                    state.members.get(t.memberId).credit += t.coins;
                    return true;
                }
            }
            return false;
        }
    }
}
