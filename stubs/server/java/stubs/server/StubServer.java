/*
 * A stand-in for the app's API server (the main, comment and passport APIs) and for the login SDK's
 * config server, which are not rebuilt here. It listens on 127.0.0.1 on the given port and answers
 * each request by its path from the given folder: /a/b (or /a/b/) is answered with the file a/b.json,
 * a POST like a GET. Where one path serves several lists told apart by a query parameter, a file
 * a/b.name=value.json answers a request whose query holds name=value; otherwise the query string is
 * ignored. "${server}" in a JSON file becomes the address the
 * request was sent to, so that image URLs in the data point back at this server. A path that names a
 * file itself (a placeholder image) is answered with that file; any other path gets a plain 404.
 *
 * Start: java stubs/server/java/stubs/server/StubServer.java 8399 stubs/server/data
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class StubServer {

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: StubServer <port> <dataDir>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port) and returns the running server. */
    public static HttpServer start(int port, final Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final Path root = dataDir.toAbsolutePath().normalize();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange, root);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path root) throws IOException {
        drain(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!path.isEmpty()) {
            Path json = root.resolve(path + ".json").normalize();
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query != null ? query.split("&") : new String[0]) {
                Path byParameter = root.resolve(path + "." + pair + ".json").normalize();
                if (byParameter.startsWith(root) && Files.isRegularFile(byParameter)) {
                    json = byParameter;
                    break;
                }
            }
            Path plain = root.resolve(path).normalize();
            if (json.startsWith(root) && Files.isRegularFile(json)) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                String text = new String(Files.readAllBytes(json), StandardCharsets.UTF_8)
                        .replace("${server}", "http://" + (host != null ? host : "127.0.0.1:"
                                + exchange.getLocalAddress().getPort()));
                send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (plain.startsWith(root) && Files.isRegularFile(plain)) {
                String type = Files.probeContentType(plain);
                send(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(plain));
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void drain(InputStream in) throws IOException {
        byte[] buffer = new byte[8192];
        while (in.read(buffer) != -1) {
            // the request body is not needed: a POST answers like a GET
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
