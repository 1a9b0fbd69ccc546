package testsupport;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/** Starts, once a test run, the stand-ins of stubs/ that the tests need. */
public final class StandIns {
    private static Process dns;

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
