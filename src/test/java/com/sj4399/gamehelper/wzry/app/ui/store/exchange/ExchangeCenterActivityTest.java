/*
 * Logs in, opens the exchange centre, taps the item 皮肤兑换券 and confirms its exchange from the
 * detail screen, then waits for the success toast. The server is started once for the class. Each
 * test logs out afterwards, so the shared UserManager carries no user into the next test.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.store.exchange.detail.ExchangeDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.store.exchange.list.ExchangeCenterActivity;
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

/**
 * The qualifiers fix a 360 by 640 dp screen for every test of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ExchangeCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A goods item of the centre opens its detail, where the user exchanges it for coins. */
    @Test
    public void opensAGoodsDetailAndExchangesIt() throws Exception {
        // Login comes before the activity is built, so the screens load as a logged-in user.
        ScreenTests.logIn();
        ExchangeCenterActivity center = Robolectric.buildActivity(ExchangeCenterActivity.class).setup().get();
        ScreenTests.click(ScreenTests.waitForView(center, "皮肤兑换券"));
        ExchangeDetailActivity detail = ScreenTests.next(ExchangeDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "简短介绍一"));
        // Once the looper idles, the convert button's confirm dialog is showing; its sure button
        // sends the exchange.
        detail.findViewById(R.id.btn_exchange_detail_goods_convert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comm_sure).performClick();
        // The toast comes after the server replies, so it is polled for rather than read at once.
        ScreenTests.runUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }
}
