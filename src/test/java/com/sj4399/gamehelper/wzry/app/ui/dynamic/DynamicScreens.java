package com.sj4399.gamehelper.wzry.app.ui.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

/**
 * For the screen tests of the dynamic, topic and message screens: the stand-in server with its
 * data set, started once for the test JVM (the app keeps its services, and with them the server
 * address, once made), and the main looper run until the screen shows what the server answered.
 */
public final class DynamicScreens {

    private static final String URL_PROPERTY = "wzry.test.standin";

    private DynamicScreens() {
    }

    /**
     * Points the app at the stand-in server, starting it on the first call. The services an earlier
     * test built against another server (or none) are dropped, so that they are built again.
     */
    public static synchronized void useStandInServer() throws Exception {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            int port = StubServer.start(0, Paths.get("stubs/server/data")).getAddress().getPort();
            url = "http://127.0.0.1:" + port + "/";
            System.setProperty(URL_PROPERTY, url);
        }
        System.setProperty("wzry.server", url);
        forgetServices();
    }

    /** Drops the services ServiceLocator keeps, which hold the server address they were built with. */
    public static void forgetServices() throws IllegalAccessException {
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of every shown TextView under view, one per line. */
    public static String visibleText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text);
            }
        }
    }
}
