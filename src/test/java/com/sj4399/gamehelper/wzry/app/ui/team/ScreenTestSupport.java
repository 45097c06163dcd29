package com.sj4399.gamehelper.wzry.app.ui.team;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicScreens;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * The stand-in server with its data set for a screen test, and waiting for what the screen shows.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    /**
     * Starts the stand-in server and points the app at it; services built for an earlier server are
     * dropped so that they are built again against this one.
     */
    public static HttpServer startServer() throws Exception {
        HttpServer server = StubServer.start(0, Paths.get("stubs/server/data"));
        System.setProperty("wzry.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        DynamicScreens.forgetServices();
        return server;
    }

    public static void stopServer(HttpServer server) {
        System.clearProperty("wzry.server");
        server.stop(0);
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads), at most 10 s.
     */
    public static void waitFor(View root, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen shows only: " + texts(root, new StringBuilder()));
            }
            Thread.sleep(50);
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * The shown view whose text is the given one, or null.
     */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the list row that holds the view.
     */
    public static void clickRow(View view) {
        View row = view;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
