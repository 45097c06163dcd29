/*
 * Runs two remote services end to end against an in-process JDK HttpServer and checks how
 * ResultTransformers.unwrapResult and ResponseSubscriber split the JSON envelope of code, message
 * and data. setUp starts the server on a free port and puts its address in the wzry.server system
 * property before a test builds its service; tearDown clears the property and stops the server.
 * Each test stores the body to serve for a path in answers, subscribes, and then pumps the main
 * looper through await until a callback has stored a value. The handler also records each query
 * string, so a test can check what the service sent.
 */
package com.sj4399.gamehelper.wzry.data.remote.service;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.message.fans.NewFansService;
import com.sj4399.gamehelper.wzry.data.remote.service.message.system.SystemMessageServiceImpl;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Services against a local HTTP server that wzry.server points the base URLs at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class RemoteServiceTest {

    private HttpServer server;
    /**
     * Response body for each request path. A path with no entry is answered 404 with an empty
     * body.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Last query string seen for each path, or an empty string when there was none. It is a
     * concurrent map because the server's thread writes it while the test thread reads it.
     */
    private final Map<String, String> queries = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 makes the system pick a free port, which is read back through getAddress below. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at the root path catches every request path.
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.put(exchange.getRequestURI().getPath(), query == null ? "" : query);
            String body = answers.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // A length of 0, as for a missing path, makes the JDK server send a chunked body,
            // which closing the stream ends empty.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            // Closing the response stream completes the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set after start, so the actual port is known.
        System.setProperty("wzry.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        // Cleared together with stopping the server, so the property never points at a port that
        // no longer listens.
        System.clearProperty("wzry.server");
        server.stop(0);
    }

    @Test
    public void pagedListIsParsedIntoModels() {
        // A success envelope with code 10000 and two items. The second item has no levelShow or
        // identity, and the test does not read those fields for it.
        answers.put("/service/dynamic/MessageList", "{\"code\":10000,\"message\":\"ok\",\"data\":{"
                + "\"page\":1,\"hasNext\":true,\"list\":["
                + "{\"id\":\"7\",\"uid\":\"1001\",\"nick\":\"小明\",\"sex\":1,\"levelShow\":\"Lv.3\",\"identity\":0,\"follow\":true},"
                + "{\"id\":\"8\",\"uid\":\"1002\",\"nick\":\"小红\",\"sex\":2,\"follow\":false}]}}");
        final AtomicReference<PageListEntity<NewFansEntity>> result = new AtomicReference<>();

        // The fans list is requested for page 1. onError throws with the code and message, so an
        // error shows its cause instead of leaving result empty.
        new NewFansService().getNewFansList(1)
                .compose(ResultTransformers.<PageListEntity<NewFansEntity>>unwrapResult())
                .subscribe(new ResponseSubscriber<PageListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<NewFansEntity> page) {
                        result.set(page);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        throw new AssertionError(errCode + " " + errMsg);
                    }
                });
        // Blocks until onSuccess has stored the page, or fails after 10 s.
        await(result);

        PageListEntity<NewFansEntity> page = result.get();
        assertTrue(page.hasNext);
        assertEquals(2, page.list.size());
        NewFansEntity first = page.list.get(0);
        assertEquals("1001", first.uid);
        assertEquals("小明", first.nick);
        assertEquals(1, first.sex);
        assertEquals("Lv.3", first.levelShow);
        assertTrue(first.follow);
        assertFalse(page.list.get(1).follow);
        String query = queries.get("/service/dynamic/MessageList");
        // The query must carry type=2 and page=1 plus a sign parameter. The first argument prints
        // the actual query if the check fails.
        assertTrue(query, query.contains("type=2") && query.contains("page=1") && query.contains("sign="));
    }

    @Test
    public void otherCodeReachesTheSubscriberAsErrorWithItsMessage() {
        // Code 10047 differs from the success code 10000 used in the first test. unwrapResult
        // therefore hands it to onError with the server's message. The system message service
        // requests the same path as the fans service.
        answers.put("/service/dynamic/MessageList", "{\"code\":10047,\"message\":\"操作太频繁\",\"data\":null}");
        // Two separate holders show which callback ran; data must stay null.
        final AtomicReference<String> error = new AtomicReference<>();
        final AtomicReference<Object> data = new AtomicReference<>();

        new SystemMessageServiceImpl().getSystemMessageList(1)
                .compose(ResultTransformers.<PageListEntity<SystemMessageEntity>>unwrapResult())
                .subscribe(new ResponseSubscriber<PageListEntity<SystemMessageEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<SystemMessageEntity> page) {
                        data.set(page);
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        error.set(errCode + " " + errMsg);
                    }
                });
        // Waits on error, because a success would leave it empty and the wait would end in the 10
        // s timeout.
        await(error);

        assertEquals("10047 操作太频繁", error.get());
        assertNull(data.get());
    }

    /**
     * Results arrive on the main looper, which Robolectric runs only when told to.
     */
    private static void await(AtomicReference<?> value) {
        // Deadline 10 s from now.
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            // idle runs the tasks already posted to the main looper, where results are delivered.
            // The request itself runs elsewhere, so the loop sleeps briefly and checks again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait ends as a test failure.
                throw new AssertionError(e);
            }
        }
        // Fails with this message on timeout. A callback that stored null would also end here.
        assertNotNull("no answer within 10 s", value.get());
    }
}
