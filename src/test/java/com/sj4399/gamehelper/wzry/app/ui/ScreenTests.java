package com.sj4399.gamehelper.wzry.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import stubs.server.StubServer;

/**
 * For the screens' tests: the stand-in server with its data set (started once for the test JVM, the
 * app pointed at it), a user logged in, running the main looper while the network answers, and
 * what a screen shows and a tap on it opens.
 */
public final class ScreenTests {

    private static String serverUrl;

    private ScreenTests() {
    }

    /**
     * Call from @BeforeClass. Points the app at the stand-in server, starting it on the first call;
     * the services that ServiceLocator and UserManager keep hold the server address they were built
     * with, so those an earlier test built against another server (or none) are built again.
     */
    public static synchronized void startServer() throws Exception {
        if (serverUrl == null) {
            int port = StubServer.start(0, Paths.get("stubs/server/data")).getAddress().getPort();
            serverUrl = "http://127.0.0.1:" + port + "/";
        }
        pointAt(serverUrl);
    }

    /**
     * Starts another stand-in server that has only the given files, each a path in the data set
     * followed by its text, and points the app at it; closing it stops it and points the app back
     * at the main stand-in server.
     */
    public static AutoCloseable serveOnly(String... pathsAndTexts) throws Exception {
        Path data = Files.createTempDirectory("server");
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = data.resolve(pathsAndTexts[i]);
            Files.createDirectories(file.getParent());
            Files.write(file, pathsAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        HttpServer server = StubServer.start(0, data);
        pointAt("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return () -> {
            server.stop(0);
            startServer();
        };
    }

    /** The text of a file in the stand-in server's data set. */
    public static String dataFile(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", path)), StandardCharsets.UTF_8);
    }

    /** Points the app at the server at url, building again the services that hold the old one. */
    private static void pointAt(String url) throws Exception {
        System.setProperty("wzry.server", url);
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        Field userService = UserManager.class.getDeclaredField("userService");
        userService.setAccessible(true);
        userService.set(UserManager.getInstance(), new UserService());
    }

    /**
     * Logs in the way UserManager does once the login SDK answers: the user synced from the server
     * is saved and its store info fetched. Tests that log in call UserManager's logout after.
     */
    public static void logIn() throws Exception {
        new UserService().syncUserData("code", "", "").subscribe(user -> UserManager.getInstance().saveUserEntity(user));
        runUntil(() -> UserManager.getInstance().isLogin());
        UserManager.getInstance().refreshUserStoreInfo();
        runUntil(() -> UserManager.getInstance().getUserStoreInfo() != null);
    }

    /** Runs the main looper (and lets the network answer) until the condition holds; fails after 10 s. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        if (!poll(condition)) {
            fail("timed out waiting");
        }
    }

    /** Runs the main looper until root shows text, for at most ten seconds. */
    public static boolean waitForText(final View root, final String text) throws Exception {
        return poll(() -> texts(root).contains(text));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds; whether it held. */
    private static boolean poll(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper until the activity shows text, and returns the view that shows it. */
    public static TextView waitForView(final Activity activity, final String text) throws Exception {
        runUntil(() -> findText(activity.getWindow().getDecorView(), text) != null);
        return findText(activity.getWindow().getDecorView(), text);
    }

    /** The texts of the shown text views under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The texts of the shown text views under root, one per line. */
    public static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        for (String line : texts(root)) {
            text.append(line).append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The shown text view under root whose text is text, or null. */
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

    /** Whether the two views share a row on the screen: each starts above where the other ends. */
    public static boolean sameRow(View a, View b) {
        return screenY(a) < screenY(b) + b.getHeight() && screenY(b) < screenY(a) + a.getHeight();
    }

    /** The view's left edge on the screen. */
    public static int screenX(View view) {
        return locationOnScreen(view)[0];
    }

    /** The view's top edge on the screen. */
    public static int screenY(View view) {
        return locationOnScreen(view)[1];
    }

    private static int[] locationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /** Clicks the view or, when it takes no clicks, the nearest parent that does. */
    public static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list that holds view. */
    public static View listRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The home screen's page of the given type once it has its view, else null. */
    public static <T extends Fragment> T homePage(HomeIndexFragment home, Class<T> type) {
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return type.cast(page);
            }
        }
        return null;
    }

    /** How many activities were asked to start since the last look, taking them off the list. */
    public static int startedActivities() {
        int started = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            started++;
        }
        return started;
    }

    /**
     * Answers 继续观看 on mobile data, which plays the player's video, and taps its full-screen button.
     * The phone turns as the screen asks: the screen is kept, the video plays on, and the player
     * fills the page below its title bar.
     */
    public static void playFullScreen(ActivityController<?> screen, ViewGroup player) {
        Activity page = screen.get();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续观看"));
        VideoView video = (VideoView) player.getChildAt(0);
        assertTrue(video.isPlaying());
        click(fullScreenButton(player));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        turn(screen, "land");
        assertSame(page, screen.get());
        assertTrue(video.isPlaying());
        assertEquals(((View) player.getParent()).getWidth(), player.getWidth());
        assertEquals(((View) player.getParent()).getHeight() - page.findViewById(R.id.toolbar).getHeight(), player.getHeight());
    }

    /**
     * Back on a full-screen player asks for portrait and keeps the screen; once the phone turns,
     * the player is 200dp tall again.
     */
    public static void backToPortrait(ActivityController<?> screen, ViewGroup player) {
        Activity page = screen.get();
        page.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse(page.isFinishing());
        turn(screen, "port");
        assertEquals(Math.round(200 * page.getResources().getDisplayMetrics().density), player.getHeight());
    }

    /** The full-screen button, last in the bottom bar of a video player. */
    private static View fullScreenButton(ViewGroup player) {
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof LinearLayout) {
                ViewGroup bar = (ViewGroup) player.getChildAt(i);
                return bar.getChildAt(bar.getChildCount() - 1);
            }
        }
        return null;
    }

    /** Starts the activity that the last click asked for, as the system would. */
    public static <T extends Activity> T next(Class<T> type) {
        return nextScreen(type).get();
    }

    /** As {@link #next}, keeping the controller by which the test then turns or closes it. */
    public static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Turns the phone to "land" or "port". The screen is recreated, or kept and told, as its
     * manifest entry says.
     */
    public static void turn(ActivityController<?> screen, String orientation) {
        Activity turned = screen.get();
        RuntimeEnvironment.setQualifiers("+" + orientation);
        screen.configurationChange();
        if (screen.get() != turned) {
            // The host recreates the screen without adding its window, which a device shows.
            screen.visible();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the steps on a slow network: each request they make answers only once they are over.
     * Returns the exceptions that the answers then raise on the main thread; each would end the app.
     */
    public static List<Throwable> crashesFromLateAnswers(Steps steps) throws Exception {
        CountDownLatch over = new CountDownLatch(1);
        List<Thread> requests = new CopyOnWriteArrayList<>();
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(request -> {
            Thread thread = new Thread(() -> {
                try {
                    over.await();
                } catch (InterruptedException e) {
                    return;
                }
                request.run();
            });
            requests.add(thread);
            thread.start();
        }));
        try {
            steps.run();
        } finally {
            RxJavaHooks.reset();
            over.countDown();
        }
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler system = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            for (Thread request : requests) {
                request.join(10000);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(system);
        }
        return crashes;
    }

    /** A test's steps, which may throw. */
    public interface Steps {
        void run() throws Exception;
    }
}
