package com.sj4399.gamehelper.wzry.app.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class TaskListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A finished task's reward is claimed from the server and its coins float over the list; a task of a type the app does not know is not listed. */
    @Test
    public void listsTheTasksAndClaimsAFinishedTasksCoins() throws Exception {
        ScreenTests.logIn();
        TaskListActivity activity = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "发布动态"));
        assertTrue(ScreenTests.waitForText(root, "分享App"));
        assertNull(ScreenTests.findText(root, "新版本任务"));
        assertEquals(activity.findViewById(R.id.toolbar).getParent(), activity.findViewById(R.id.sign_button).getParent());

        // The floating coins are taken as laid out on the screen: the looper may run their whole
        // fade within one wait, after which the text is gone.
        final List<String> shown = new ArrayList<>();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> shown.addAll(ScreenTests.texts(root)));
        ScreenTests.click(ScreenTests.findText(root, "发布动态"));
        ScreenTests.runUntil(() -> shown.contains("+10金币"));
    }
}
