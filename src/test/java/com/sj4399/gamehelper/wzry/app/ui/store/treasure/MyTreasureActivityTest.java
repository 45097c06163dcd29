/*
 * Logs in, opens the rounds the user joined, taps the finished 钻石礼包 round and checks that it opens
 * the past round's detail. The user is logged out through the shared UserManager after each test.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail.PastTreasureDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine.MyTreasureActivity;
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
public class MyTreasureActivityTest {

    /**
     * Started once for the class, so all its tests share the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A round the user joined that is over opens the past round's detail with its lucky code. */
    @Test
    public void opensAFinishedRoundAtThePastDetail() throws Exception {
        ScreenTests.logIn();
        MyTreasureActivity mine = Robolectric.buildActivity(MyTreasureActivity.class).setup().get();
        ScreenTests.click(ScreenTests.waitForView(mine, "钻石礼包"));
        // The tap must start PastTreasureDetailActivity rather than the live detail.
        PastTreasureDetailActivity past = ScreenTests.next(PastTreasureDetailActivity.class);
        // The lucky code appears once the past detail has loaded, and only then is the join button
        // checked: a finished round shows no join button.
        assertTrue(ScreenTests.waitForText(past.getWindow().getDecorView(), "幸运码 : 10000001"));
        assertFalse(past.findViewById(R.id.btn_exchange_detail_goods_convert).isShown());
    }
}
