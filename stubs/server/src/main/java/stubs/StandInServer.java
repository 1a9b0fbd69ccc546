package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's remote servers, which can't be had: one JDK HttpServer on 127.0.0.1 for
 * each port the code names, each path answered by a handler of this package from the data files
 * in stubs/data/, looked up by the request's own values.
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=stubs.StandInServer -Dexec.classpathScope=test
 * (the tests start it themselves).
 */
public final class StandInServer {
    private static final Map<Integer, HttpServer> SERVERS = new HashMap<>();

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server listening on " + SERVERS.keySet());
    }

    /** Starts every handler once in this JVM; the flag is a system property so that each class loader sees it. */
    public static synchronized void start() throws IOException {
        if (System.getProperty("stubs.started") != null) {
            return;
        }
        System.setProperty("stubs.started", "true");
        // Each area's handlers register their paths here.
        WineService.register();
        ShanDongService.register();
        IotService.register();
        NongyeService.register();
        Test2Service.register();
        SearchService.register();
        UpdateService.register();
        for (HttpServer server : SERVERS.values()) {
            server.start();
        }
    }

    /** Answers requests to path (and below it) on port with handler. */
    static void route(int port, String path, HttpHandler handler) throws IOException {
        HttpServer server = SERVERS.get(port);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            SERVERS.put(port, server);
        }
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", e.toString());
            }
        });
    }

    /** A data file of stubs/data/. */
    static Path data(String name) {
        return Paths.get("stubs", "data", name);
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    /** A data file of stubs/data/, parsed as XML. */
    static Document xml(String name) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data(name).toFile());
        } catch (Exception e) {
            throw new IOException("stubs/data/" + name + ": " + e, e);
        }
    }

    static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
