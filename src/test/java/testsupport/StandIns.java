package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts, once a test run, the stand-ins of stubs/ that the tests need. */
public final class StandIns {
    private static Process dns;
    private static final Set<Integer> PAGE_PORTS = new HashSet<>();
    /** The host of htmlPage's servers. */
    public static final String PAGE_HOST = "127.0.0.2";

    private StandIns() {
    }

    /** dnsmasq with stubs/dns/dnsmasq.conf on 127.0.0.1:53, unless one answers there already. */
    public static synchronized void dns() throws Exception {
        System.setProperty("server.host", "127.0.0.1");
        if (dns != null || dnsAnswers()) {
            return;
        }
        dns = new ProcessBuilder("dnsmasq", "--keep-in-foreground",
                "--conf-file=" + new File("stubs/dns/dnsmasq.conf").getAbsolutePath())
                .inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(dns::destroy));
        for (int i = 0; i < 50 && !dnsAnswers(); i++) {
            Thread.sleep(100);
        }
    }

    /** The DNS stand-in and every handler of stubs.StandInServer. */
    public static void all() throws Exception {
        dns();
        stubs.StandInServer.start();
    }

    /**
     * A server on PAGE_HOST at each port that answers every request with 200 and the same HTML
     * page, as a captive portal does: a reply that is neither SOAP nor a record document.
     */
    public static synchronized void htmlPage(int... ports) throws IOException {
        byte[] page = "<html><body>Please sign in<br></body></html>".getBytes(StandardCharsets.UTF_8);
        for (int port : ports) {
            if (PAGE_PORTS.add(port)) {
                HttpServer server = HttpServer.create(new InetSocketAddress(PAGE_HOST, port), 0);
                server.createContext("/", exchange -> {
                    exchange.getRequestBody().readAllBytes();
                    exchange.getResponseHeaders().set("Content-Type", "text/html");
                    exchange.sendResponseHeaders(200, page.length);
                    exchange.getResponseBody().write(page);
                    exchange.close();
                });
                server.start();
            }
        }
    }

    /** Runs body with the server.host setting at host, then back at 127.0.0.1. */
    public static void onHost(String host, Body body) throws Exception {
        System.setProperty("server.host", host);
        try {
            body.run();
        } finally {
            System.setProperty("server.host", "127.0.0.1");
        }
    }

    /** A test step that may throw. */
    public interface Body {
        void run() throws Exception;
    }

    /** Runs the main looper until done holds, as the screens' worker threads post back to it. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    private static boolean dnsAnswers() throws IOException {
        // A query for the root's NS records: any answer means a server listens.
        byte[] query = {0x12, 0x34, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 2, 0, 1};
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(200);
            s.send(new DatagramPacket(query, query.length, InetAddress.getLoopbackAddress(), 53));
            s.receive(new DatagramPacket(new byte[512], 512));
            return true;
        } catch (SocketTimeoutException | java.net.PortUnreachableException e) {
            return false;
        }
    }
}
