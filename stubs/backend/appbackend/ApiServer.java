// Stand-in for the app's backend (https://appbackend.example/newapps/api.php), which can't be had
// here. On 127.0.0.1 it answers POST /newapps/api.php with the JSON settings stored for the form
// field package, the file <package>.json in its settings folder, or an empty body for a package
// that has no file.
package appbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {

    /** Starts the backend on a free port and points the app at it through backend.url. */
    public static HttpServer start(final File settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/newapps/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = new byte[0];
                if (!exchange.getRequestMethod().equals("POST")) {
                    exchange.sendResponseHeaders(405, -1);
                    exchange.close();
                    return;
                }
                // Volley sends the form with a trailing '&': package=...&
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String field : form.split("&")) {
                    if (field.startsWith("package=")) {
                        File file = new File(settings, URLDecoder.decode(field.substring(8), StandardCharsets.UTF_8) + ".json");
                        if (file.isFile()) {
                            answer = Files.readAllBytes(file.toPath());
                        }
                    }
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(answer);
                }
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/newapps/api.php");
        return server;
    }
}
