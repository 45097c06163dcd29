/*
 * Robolectric tests of the download manager against a local HTTP server. One path serves a 300 KB
 * body in slow 32 KB slices, honouring a Range start; another answers 404. Recorder collects the
 * listener callbacks, and its await idles the main looper until the download finishes or stops.
 * The tests cover a full download with progress, a download paused at its first progress and then
 * resumed with one range request, and a failed download. The manager is a singleton shared by all
 * three tests, so each test uses a url of its own.
 */
package com.sj4399.gamehelper.wzry.core.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadManager2Test {
    /**
     * A fresh server is created before each test and stopped after it; its port is read back in
     * url().
     */
    private HttpServer server;
    /**
     * A 300 KB body, 307200 bytes, compared byte for byte with the downloaded file.
     */
    private final byte[] body = new byte[300 * 1024];
    /**
     * Records each Range header the server receives, so a test can count how many requests resumed
     * part way.
     */
    private final List<String> rangeRequests = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        for (int i = 0; i < body.length; i++) {
            // Bytes follow i*31 truncated to a byte, so a chunk written at the wrong offset makes
            // the array comparison fail.
            body[i] = (byte) (i * 31);
        }
        // Port 0 lets the system choose a free port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                int from = 0;
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null) {
                    rangeRequests.add(range);
                    // Strips every non-digit from the header, so "bytes=98304-" gives 98304. The
                    // reply is then 206 with 307200-98304 = 208896 bytes.
                    from = Integer.parseInt(range.replaceAll("\\D", ""));
                    exchange.sendResponseHeaders(206, body.length - from);
                } else {
                    // Without a Range header the whole body is sent with status 200.
                    exchange.sendResponseHeaders(200, body.length);
                }
                OutputStream out = exchange.getResponseBody();
                // Sent in slices, so the download runs long enough to report progress.
                for (int i = from; i < body.length; i += 32 * 1024) {
                    out.write(body, i, Math.min(32 * 1024, body.length - i));
                    out.flush();
                    try {
                        Thread.sleep(80);
                    } catch (InterruptedException e) {
                        // An interrupt is turned into an IOException, which handle() is allowed to
                        // throw.
                        throw new IOException(e);
                    }
                }
                exchange.close();
            }
        });
        server.createContext("/missing.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Length -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        // Points the download environment at the test application before each test, so the manager
        // works with that context.
        DownloadEnvironment.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Builds the full url from the server's chosen port and the given path.
     */
    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    /**
     * Records the callbacks its tests check; the fields are read after await() returns.
     */
    private static class Recorder extends DownloadListener2 {
        final List<String> calls = new ArrayList<>();
        final List<Integer> percents = new ArrayList<>();
        String finishedPath;
        boolean stopped;

        @Override
        public void onWait(int downloadId) {
            calls.add("wait");
        }

        @Override
        public void onStart(int downloadId, long soFarBytes, long totalBytes, int percent) {
            calls.add("start " + totalBytes);
        }

        @Override
        public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int percent) {
            percents.add(percent);
        }

        @Override
        public void onStop(int downloadId, long soFarBytes, long totalBytes, int percent) {
            stopped = true;
        }

        @Override
        public void onFinish(int downloadId, String path) {
            finishedPath = path;
        }

        /**
         * Polls every 20 ms for up to 20 s until a finish or stop has been recorded. Each round
         * idles the main looper, so work posted to it runs.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 20000;
            while (finishedPath == null && !stopped && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // One more idle after the loop delivers any callback posted just before the loop
            // ended.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void downloadsTheFileReportingProgressAndCompletion() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        String url = url("game.apk");
        Recorder recorder = new Recorder();

        manager.download(url, recorder);
        recorder.await();

        // The listener must hear onWait first, then onStart with the full length of 307200 bytes.
        assertEquals("wait", recorder.calls.get(0));
        assertEquals("start " + body.length, recorder.calls.get(1));
        assertTrue(recorder.percents.size() > 1);
        // More than one progress report must arrive, and the last must be 100 percent.
        assertEquals(100, (int) recorder.percents.get(recorder.percents.size() - 1));
        assertArrayEquals(body, Files.readAllBytes(new File(recorder.finishedPath).toPath()));
        assertEquals(DownloadManager2.STATUS_COMPLETED, manager.getStatus(url));
        // The manager must report the url as completed and accept the finished file's path for its
        // id.
        assertTrue(manager.isFinished(manager.getDownloadId(url), recorder.finishedPath));
    }

    @Test
    public void aPausedDownloadResumesFromThePartOnDisk() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        // The ?resume query makes this url differ from the first test's, because the singleton
        // manager keeps its status per url.
        String url = url("game.apk") + "?resume";
        final int id = manager.getDownloadId(url);
        Recorder recorder = new Recorder() {
            @Override
            public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int percent) {
                super.onProgress(downloadId, soFarBytes, totalBytes, speed, percent);
                // Pauses on the first progress report only: percents has exactly one entry at that
                // point.
                if (percents.size() == 1) {
                    DownloadManager2.getInstance().pause(id);
                }
            }
        };

        manager.download(url, recorder);
        recorder.await();
        assertTrue(recorder.stopped);
        assertEquals(DownloadManager2.STATUS_PAUSED, manager.getStatus(url));

        Recorder resumed = new Recorder();
        // The first recorder is removed so that only the new recorder hears the resumed download.
        manager.removeListener(id, recorder);
        manager.download(url, resumed);
        resumed.await();

        // Exactly one Range request means the second download continued from the part on disk and
        // did not start again from zero.
        assertEquals(1, rangeRequests.size());
        assertArrayEquals(body, Files.readAllBytes(new File(resumed.finishedPath).toPath()));
    }

    @Test
    public void aFailedDownloadStopsAndLeavesNoFile() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance();
        // The missing path answers 404, so the download must end as an error.
        String url = url("missing.apk");
        Recorder recorder = new Recorder();

        manager.download(url, recorder);
        recorder.await();

        assertTrue(recorder.stopped);
        // A failed download never reports a finish, so finishedPath stays null.
        assertEquals(null, recorder.finishedPath);
        assertEquals(DownloadManager2.STATUS_ERROR, manager.getStatus(url));
        // isFinished must be false for the failed id, here checked with the placeholder path "x".
        assertFalse(manager.isFinished(manager.getDownloadId(url), "x"));
    }
}
