package appservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the apps service behind AdsHelper.serviceUrl, which is not rebuilt: a small HTTP
 * server on 127.0.0.1 (a free port) that serves the files of one folder, stubs/appservice. Its
 * apps.json has the shape StartActivity.AppListLoader reads ({"data":[{"name", "app_link",
 * "account_link", "icon"}, ...]}); "{server}" in a .json file becomes this server's address, so
 * the icon addresses point at the icons/ beside it.
 */
public final class AppsServer {

    private AppsServer() {
    }

    /** Starts serving folder; the list's address is url(server). */
    public static HttpServer start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                if (file.getName().endsWith(".json")) {
                    body = new String(body, "UTF-8").replace("{server}", base).getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } else {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                }
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static String url(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
    }
}
