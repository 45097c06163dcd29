/*
 * Logs in, opens my exchanges, checks the list and the address action in the title bar, then fills
 * and submits the receipt form in a dialog. What the form sent is read back from the log lines
 * tagged HttpLoggingInterceptor, not from the server. The test therefore relies on that
 * interceptor logging the request under that tag.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine.MyExchangeActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class MyExchangeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** My exchanges lists what the user exchanged; its receipt form sends what was typed to the server. */
    @Test
    public void listsMyExchangesAndSubmitsTheReceiptForm() throws Exception {
        ScreenTests.logIn();
        MyExchangeActivity activity = Robolectric.buildActivity(MyExchangeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "钻石礼包"));
        // The address action must share the toolbar's parent, which places it in the title bar
        // beside the toolbar.
        assertEquals(activity.findViewById(R.id.toolbar).getParent(), activity.findViewById(R.id.text_titlebar_right_address).getParent());

        // Idling after the click lets the form dialog show before ShadowDialog.getLatestDialog
        // reads it.
        activity.findViewById(R.id.text_titlebar_right_address).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.edit_dialog_receipt_name)).setText("lilei");
        ((EditText) form.findViewById(R.id.edit_dialog_receipt_phone)).setText("13800138000");
        ((EditText) form.findViewById(R.id.edit_dialog_receipt_qq)).setText("10002");
        ((EditText) form.findViewById(R.id.edit_dialog_receipt_address)).setText("road1");
        form.findViewById(R.id.btn_dialog_receipt_submit).performClick();
        ScreenTests.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Name, phone and address go with the QQ, so the saved address is not emptied.
        String sent = "";
        // Keeps the last logged line that names ExchangeSetAddress. If no such line was logged,
        // sent stays empty and the first check fails with an empty message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLoggingInterceptor")) {
            sent = item.msg.contains("ExchangeSetAddress") ? item.msg : sent;
        }
        // Every typed field must appear in that line, and the line itself is the failure message.
        // For example, a missing address=road1 shows the whole request that was sent.
        for (String field : new String[] {"name=lilei", "phone=13800138000", "qq=10002", "address=road1"}) {
            assertTrue(sent, sent.contains(field));
        }
    }
}
