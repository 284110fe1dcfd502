/*
 * Route classes fill the routes map during start(), before the HTTP server exists, and handle()
 * later reads that map, the failing set and the request log from pool threads, which is why all
 * three are concurrent collections. A request is first checked against the file directories, then
 * looked up as a route, checked against the failure switch and finally answered by its Route, and
 * each branch writes one response before the finally closes the exchange. Tests steer it through
 * route(), fail() and requests(), and stop() relies on http, executor and baseUrl having been set
 * by start() on the same instance.
 */
package com.raldaro.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldaro.shoppingguide.server.routes.CategoryRoutes;
import com.raldaro.shoppingguide.server.routes.DetailRoutes;
import com.raldaro.shoppingguide.server.routes.HomeRoutes;
import com.raldaro.shoppingguide.server.routes.IndexRoutes;
import com.raldaro.shoppingguide.server.routes.NineRoutes;
import com.raldaro.shoppingguide.server.routes.SearchRoutes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local stand-in for the shop's backend, run in-process by the tests and the start.
 * An HTTP server on 127.0.0.1 (free port) with one handler: a GET with the query parameter `r`
 * is answered by the {@link Route} registered for that route, as JSON; the paths /img/, /apk/ and
 * /page/ serve the files of stubs/server/img, apk and page. start() points the app's ApiClient at it
 * through the system property shop.api.base.
 */
public class LocalServer {

    public static final String BASE_PROPERTY = "shop.api.base";

    /**
     * Only paths whose first segment is one of these are served as files; any other path,
     * including "/", is handled as an API call.
     */
    private static final String[] FILE_DIRS = {"img", "apk", "page"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    private LocalServer() {
    }

    /** Starts a server with all routes on 127.0.0.1, free port, sets shop.api.base and returns it. */
    public static LocalServer start() {
        final LocalServer server = new LocalServer();
        IndexRoutes.register(server);
        HomeRoutes.register(server);
        NineRoutes.register(server);
        CategoryRoutes.register(server);
        DetailRoutes.register(server);
        SearchRoutes.register(server);
        try {
            // Port 0 lets the system choose a free port, and a backlog of 0 means the system
            // default.
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Daemon pool threads keep a running server from holding the JVM open; the cached pool
        // adds a thread for each concurrent request.
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        // A single context on "/" receives every path, so handle() does the split between files
        // and routes itself.
        server.http.createContext("/", server::handle);
        // the dispatcher thread takes the daemon flag of the thread that starts it
        Thread starter = new Thread(server.http::start, "local-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            // join waits until start() has returned, so the dispatcher runs before baseUrl is
            // published; on an interrupt the flag is set again and start() carries on.
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort() + "/";
        System.setProperty(BASE_PROPERTY, server.baseUrl);
        return server;
    }

    /** "http://127.0.0.1:port/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** Stops the server and clears shop.api.base when it still points here. */
    public void stop() {
        // stop(0) closes without waiting for open exchanges, and shutdownNow interrupts pool
        // threads still busy.
        http.stop(0);
        executor.shutdownNow();
        // If a server started later has set the property, it is left as it is.
        if (baseUrl.equals(System.getProperty(BASE_PROPERTY))) {
            System.clearProperty(BASE_PROPERTY);
        }
    }

    /** Registers (or replaces) the answer of route r. */
    public LocalServer route(String r, Route route) {
        // handle() reads the live map, so a replaced route answers from the next request on.
        routes.put(r, route);
        return this;
    }

    /** Route r answers HTTP 500 until clearFailures(). */
    public void fail(String r) {
        // The failure is checked after the route lookup, so a route that is not registered still
        // answers 404 even when it is in this set.
        failing.add(r);
    }

    public void clearFailures() {
        failing.clear();
    }

    /** The `r` values received, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            for (String dir : FILE_DIRS) {
                if (path.startsWith("/" + dir + "/")) {
                    // For "/img/goods.png" and dir "img", substring(5) skips the name and both
                    // slashes, leaving "goods.png".
                    serveFile(ex, dir, path.substring(dir.length() + 2));
                    return;
                }
            }
            // The time is taken per request, so the hour offsets of DataSet are turned into times
            // relative to this moment.
            Request q = new Request(baseUrl, ex.getRequestURI().getRawQuery(), System.currentTimeMillis());
            String r = q.route();
            // The route is logged before lookup, so unknown and failing routes show up in
            // requests() too.
            requests.add(r);
            Route route = routes.get(r);
            if (route == null) {
                writeJson(ex, 404, error(404, "unknown route: " + r));
            } else if (failing.contains(r)) {
                writeJson(ex, 500, error(500, "failure set for route: " + r));
            } else {
                Object answer;
                try {
                    // Any Exception from the route becomes a 500 whose msg is the route followed
                    // by the exception's toString().
                    answer = route.answer(q);
                } catch (Exception e) {
                    writeJson(ex, 500, error(500, r + ": " + e));
                    return;
                }
                writeJson(ex, 200, answer);
            }
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String dir, String name) throws IOException {
        File file = DataSet.file(dir + "/" + name);
        // A name containing ".." anywhere, or one that is not a regular file (missing or a
        // directory), answers 404 in the same JSON error shape as the routes.
        if (name.contains("..") || !file.isFile()) {
            writeJson(ex, 404, error(404, "no file: " + dir + "/" + name));
            return;
        }
        // The content type comes only from the extension; anything other than .png, .html or .apk
        // is sent as octet-stream.
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        write(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /**
     * Error bodies have the shape {"status":code,"msg":text}, with the HTTP code repeated in
     * status.
     */
    private static Map<String, Object> error(int status, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        return map;
    }

    private void writeJson(HttpExchange ex, int code, Object body) throws IOException {
        write(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // The length is sent up front, so the whole body is built in memory first; a zero-byte
        // file gives length 0, which HttpExchange takes as a chunked body.
        ex.sendResponseHeaders(code, bytes.length);
        // Closing the body stream finishes the response of this exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
