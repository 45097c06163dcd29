package com.sj4399.gamehelper.wzry.app.ui.video;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * What the media screens' tests share: the stand-in server (through DynamicScreens, one for the
 * JVM), waiting on the main looper until a screen shows what its data says, clicks, and the screen a
 * click opens.
 */
public final class Screens {

    private Screens() {
    }

    public static void startServer() throws Exception {
        DynamicScreens.useStandInServer();
    }

    /** Runs the main looper until a shown view of the activity says text; fails after 10 seconds. */
    public static View waitForText(final Activity activity, final String text) throws Exception {
        final View[] found = new View[1];
        waitUntil("the screen shows \"" + text + "\"", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = find(activity.getWindow().getDecorView(), text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Runs the main looper (and lets the network answer) until done holds; fails after 10 seconds. */
    public static void waitUntil(String what, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting until " + what);
    }

    /** The shown view whose text is text, or the shown view holding such a text view. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view or, when it takes no clicks, the nearest parent that does. */
    public static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the last click asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
