/*
 * Logs in, opens the coin treasure list, taps 皮肤兑换券 and joins its round from the detail screen,
 * then waits for the toast that confirms it. The detail screen uses the exchange detail's convert
 * button id for joining, and the confirm dialog is read through ShadowDialog. Each test logs out
 * afterwards, so the shared UserManager does not carry the login over.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail.TreasureDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.list.CoinTreasureActivity;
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
public class CoinTreasureActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A treasure of the list opens its detail, where the user joins its round for coins. */
    @Test
    public void opensATreasureDetailAndJoinsIt() throws Exception {
        ScreenTests.logIn();
        CoinTreasureActivity treasures = Robolectric.buildActivity(CoinTreasureActivity.class).setup().get();
        ScreenTests.click(ScreenTests.waitForView(treasures, "皮肤兑换券"));
        TreasureDetailActivity detail = ScreenTests.next(TreasureDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Waiting for 10000001 ensures the detail has loaded before its views are checked.
        assertTrue(ScreenTests.waitForText(root, "10000001"));
        // While the round is open, the winner name is hidden and the join button is shown. The
        // past detail in MyTreasureActivityTest hides that button.
        assertFalse(detail.findViewById(R.id.text_treasure_detail_winner_name).isShown());
        assertTrue(detail.findViewById(R.id.btn_exchange_detail_goods_convert).isShown());
        detail.findViewById(R.id.btn_exchange_detail_goods_convert).performClick();
        // Idling lets the confirm dialog show. Its sure button sends the join, and the toast then
        // reports 10 joins.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comm_sure).performClick();
        ScreenTests.runUntil(() -> "成功参与10人次".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成功参与10人次", ShadowToast.getTextOfLatestToast());
    }
}
