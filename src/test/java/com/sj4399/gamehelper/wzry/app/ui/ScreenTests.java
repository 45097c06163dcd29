package com.sj4399.gamehelper.wzry.app.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicScreens;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * For the screens' tests: the stand-in server with its data set (started once, the app pointed at
 * it), running the main looper while the network answers, and the texts a screen shows.
 */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** Call from @BeforeClass, before the app builds its services. */
    public static void startServer() throws Exception {
        DynamicScreens.useStandInServer();
    }

    /**
     * Logs in as the data set's user 1 the way UserManager does once the login SDK answers: the
     * user is saved and its store info fetched. Tests that log in call UserManager's logout after.
     */
    public static void logIn() {
        UserEntity user = new UserEntity();
        user.userId = "1";
        user.userName = "峡谷小明";
        user.accessToken = "token1";
        user.qq = "10001";
        user.expiredTime = System.currentTimeMillis() / 1000 + 3600;
        UserManager.getInstance().saveUserEntity(user);
        UserManager.getInstance().refreshUserStoreInfo();
    }

    /** Runs the main looper until root shows text, for at most ten seconds. */
    public static boolean waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (texts(root).contains(text)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The texts of the shown text views under root. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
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
}
