package stubs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.sun.net.httpserver.HttpExchange;

/**
 * Stand-in for the app's update server that UpdateManager asks (port 9095, context /update): GET
 * /update/NAME answers the file stubs/data/update/NAME, read at each request: version.xml, the
 * latest version record, and app.apk, the package it names; any other name is not found.
 */
final class UpdateService {
    private UpdateService() {
    }

    static void register() throws IOException {
        StandInServer.route(9095, "/update", UpdateService::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/update".length());
        Path file = StandInServer.data("update" + name);
        if (!name.matches("/[\\w.-]+") || !Files.isRegularFile(file)) {
            StandInServer.reply(exchange, 404, "text/plain", "");
            return;
        }
        StandInServer.reply(exchange, 200,
                name.endsWith(".xml") ? "text/xml; charset=utf-8" : "application/vnd.android.package-archive",
                Files.readAllBytes(file));
    }
}
