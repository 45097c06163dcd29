/*
 * Checks how ServerConfig fetches its config from the local ConfigServer in three cases: success
 * from the first host, a fall back to the backup host after a failure, and failure when both hosts
 * fail. Each test runs the fetch, waits on the main looper for the callback, then reads the
 * config's state and the request paths the server saw.
 */
package cn.m4399.operate.auth;

import static cn.m4399.ConfigServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.m4399.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigTest {

    private static final String PATH = "/resource/game_center2.htm";

    /**
     * Holds the callback's answer. It stays null until onResult runs, and fetch waits on exactly
     * that. JUnit makes a new instance for each test, so no answer carries over.
     */
    private final Boolean[] result = new Boolean[1];

    private void fetch(ServerConfig config) throws Exception {
        config.fetch(new ServerConfig.Callback() {
            @Override
            public void onResult(boolean success) {
                result[0] = success;
            }
        });
        // Idles the main looper until the callback has run, and fails after ten seconds.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
    }

    @Test
    public void fetchesTheConfigFromTheFirstHost() throws Exception {
        try (ConfigServer server = new ConfigServer(
                "{\"status\":\"up\",\"login_and_register_url\":\"http://127.0.0.1/login\"}", 200)) {
            ServerConfig config = new ServerConfig();
            fetch(config);

            assertTrue(result[0]);
            assertTrue(config.isUp());
            assertEquals("http://127.0.0.1/login", config.getLoginUrl());
            // After a success from the first answer, the config reports that first host.
            assertEquals("https://ptlogin.vendor.example", config.getHost());
            assertEquals(Arrays.asList(PATH), server.paths);
        }
    }

    @Test
    public void usesTheBackupHostWhenTheFirstFails() throws Exception {
        // Statuses 500 then 200: the first request fails and the second, to the backup host,
        // succeeds. Both requests go to the same path.
        try (ConfigServer server = new ConfigServer("{\"status\":\"up\"}", 500, 200)) {
            ServerConfig config = new ServerConfig();
            fetch(config);

            assertTrue(result[0]);
            assertEquals(Arrays.asList(PATH, PATH), server.paths);
            // Without a login URL in the answer, the backup host's authorize page is used.
            assertTrue(config.getLoginUrl().startsWith("https://extlogin.vendor.example:8443/oauth2/authorize.do?"));
        }
    }

    @Test
    public void failsWhenBothHostsFail() throws Exception {
        try (ConfigServer server = new ConfigServer("{}", 500)) {
            ServerConfig config = new ServerConfig();
            fetch(config);

            assertFalse(result[0]);
            assertFalse(config.isUp());
            // A single 500 repeats for every request, so both hosts fail and the fetch ends after
            // two tries.
            assertEquals(2, server.paths.size());
        }
    }
}
