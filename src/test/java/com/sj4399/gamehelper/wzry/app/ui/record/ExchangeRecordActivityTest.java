/*
 * Opens the logged-in user's coin exchange records and works two of their actions: the form for an
 * exchange that is waiting for information, and the notice for an expired exchange. Each action
 * shows a dialog, which is read through ShadowDialog.getLatestDialog, so every check looks at the
 * dialog shown most recently. The @After logout runs even if an assertion fails.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ExchangeRecordActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A coin exchange waiting for its information opens the form, which sends the user's QQ; an expired one tells why. */
    @Test
    public void listsTheCoinExchangesAndSubmitsTheQqOfOne() throws Exception {
        ScreenTests.logIn();
        ExchangeRecordActivity activity = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "皮肤兑换券"));

        ScreenTests.findText(root, "填写信息").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The QQ field arrives already filled with 10001 and is submitted unchanged.
        assertEquals("10001", ((EditText) form.findViewById(R.id.edit_dialog_skin_winning_qq)).getText().toString());
        form.findViewById(R.id.btn_dialog_skin_winning_submit).performClick();
        // The toast is polled for because the answer to the submission comes later; asserting
        // right after the click could read an older toast or none at all.
        ScreenTests.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        ScreenTests.click(ScreenTests.findText(root, "查看详情"));
        View expired = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ScreenTests.texts(expired).contains("奖品已过期，无法再领取"));
        ScreenTests.click(ScreenTests.findText(expired, "确定"));
        // After the confirm button, the latest dialog is still the expired notice, and it must now
        // be hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
