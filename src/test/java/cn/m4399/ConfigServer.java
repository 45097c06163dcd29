package cn.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A local HTTP server for the login SDK's config request, set as wzry.server while it runs. Each
 * request takes the next status from the given list (the last one repeats) and gets the body with a
 * 200, or an empty answer otherwise.
 */
public class ConfigServer implements AutoCloseable {

    public final List<String> paths = new ArrayList<>();
    private final HttpServer server;

    public ConfigServer(final String body, final int... statuses) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int status;
                synchronized (paths) {
                    paths.add(exchange.getRequestURI().getPath());
                    status = statuses[Math.min(paths.size(), statuses.length) - 1];
                }
                byte[] bytes = status == 200 ? body.getBytes("UTF-8") : new byte[0];
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        System.setProperty("wzry.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void close() {
        System.clearProperty("wzry.server");
        server.stop(0);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
