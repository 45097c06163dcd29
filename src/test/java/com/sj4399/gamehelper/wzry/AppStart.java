package com.sj4399.gamehelper.wzry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's start on its Robolectric host (run by start.sh, not by `mvn verify`): builds the app from
 * the manifest, runs the services it starts, starts SplashActivity and follows it as a user would
 * (agrees to the privacy terms, grants the permissions, skips the guide) to MainActivity, runs the
 * main looper long enough for the network, and prints the visible text of the screen. With -Droute=wzry4399://... it then opens that
 * route and prints that screen too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class AppStart {

    /** The buttons a user taps on the way in: privacy "agree", permission "next", guide "skip"/"enter". */
    private static final String[] USER_TAPS = {"agreenment_dialog_agreed_btn", "permission_dialog_next_btn",
            "welcome_guide_skip_button", "image_welcome_guide_enter"};

    private ActivityController<? extends Activity> controller;
    private Activity current;

    @Test
    public void start() throws Exception {
        // Frames come as time passes, as on a device, so a screen that animates for as long as it
        // shows (the team ranking's treasure box) does not keep the looper from going idle.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // The system runs the services the application started, such as its initialisation.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                    .create().startCommand(0, 1);
        }

        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        current = controller.get();
        for (int i = 0; i < 300 && !(current instanceof MainActivity); i++) {
            step();
        }
        run(8000);
        print();
        String route = System.getProperty("route");
        if (route != null && !route.isEmpty()) {
            Routers.open(current, route);
            run(8000);
            print();
        }
    }

    /** Runs the main looper and the app's background work for about ms milliseconds. */
    private void run(int ms) throws Exception {
        for (int i = 0; i < ms / 100; i++) {
            step();
        }
    }

    private void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        for (View root : current instanceof MainActivity ? new ArrayList<View>() : windows()) {
            for (String name : USER_TAPS) {
                int id = current.getResources().getIdentifier(name, "id", current.getPackageName());
                View button = id == 0 ? null : root.findViewById(id);
                if (button != null && button.isShown()) {
                    button.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
        }
        // The last activity started is the one on top; the ones started before it (the splash starts
        // the main screen more than once) are dropped.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                continue;
            }
            open(next);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = current.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[no activity for " + intent + "]");
                return;
            }
            name = info.activityInfo.name;
        }
        System.out.println("[opens " + name + "]");
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        if (current.isFinishing()) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
    }

    /** The root views of every window on screen: the activities' and the dialogs'. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    private void print() throws Exception {
        System.out.println("===== " + current.getClass().getSimpleName() + " =====");
        Set<String> lines = new LinkedHashSet<>();
        for (View root : windows()) {
            if (root == current.getWindow().getDecorView() || ownedBy(root.getContext(), current)) {
                collect(root, lines);
            }
        }
        for (String line : lines) {
            System.out.println(line);
        }
    }

    /** Whether a window belongs to the activity on top (its own or one of its dialogs). */
    private static boolean ownedBy(Context context, Activity activity) {
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /** The texts of the views shown on screen (a page of a pager beside the screen is not). */
    private static void collect(View view, Set<String> lines) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
