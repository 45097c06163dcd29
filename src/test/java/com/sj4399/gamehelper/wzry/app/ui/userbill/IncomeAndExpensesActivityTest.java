/*
 * Robolectric test of the user's coin bill screen. It logs in through ScreenTests, builds
 * IncomeAndExpensesActivity, waits for an income entry, then clicks the expenses tab and waits for
 * an expense entry. The HTTP server is started once for the class and shared by its tests. The
 * log-out after each test stops the logged-in user from carrying into later tests.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill;

import static org.junit.Assert.assertTrue;

import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class IncomeAndExpensesActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        // Runs after every test, even a failing one, so the session opened by logIn never leaks
        // into another test of the run.
        UserManager.getInstance().logout();
    }

    /** The bill opens on the income tab; its expenses tab loads and shows the coins spent. */
    @Test
    public void showsTheIncomeAndThenTheExpensesOfTheUser() throws Exception {
        ScreenTests.logIn();
        // setup() takes the activity through create, start, resume and visible, so the screen has
        // begun its first load before waitForText starts polling.
        IncomeAndExpensesActivity activity = Robolectric.buildActivity(IncomeAndExpensesActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "+10金币"));

        ((View) ScreenTests.findText(root, "支出").getParent()).performClick();
        // The click lands on the parent of the 支出 label rather than on the label itself; the
        // expense entry then has to appear within waitForText's polling.
        assertTrue(ScreenTests.waitForText(root, "-20金币"));
    }
}
