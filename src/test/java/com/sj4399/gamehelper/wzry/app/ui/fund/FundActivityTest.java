/*
 * Robolectric tests of the fund screens, logged in for each test and logged out after it, with the
 * server started once for the class. With no "type" extra the screen shows the points fund, whose
 * Q-coin exchange is tested. With "type" 1 it shows the skin fund, whose rank, draws, rotation and
 * prize records are tested. Screens opened from the fund are built from the Intent the fund
 * started, because Robolectric records that Intent but does not launch it.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.fund.lastprize.LastPrizeActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.ranking.FundRankingActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.ranking.FundRankingFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.AwardQqDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.FundLuckDrawDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.fund.skinfund.record.PrizeRecordActivity;
import com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins.QCoinsExchangeActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.util.concurrent.Callable;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class FundActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void wuzetianFundShowsItsRankingAndOpensTheQCoinExchange() throws Exception {
        ScreenTests.logIn();
        FundActivity fund = Robolectric.buildActivity(FundActivity.class, new Intent()).setup().get();
        View root = fund.findViewById(android.R.id.content);
        assertTrue(ScreenTests.texts(root).toString(), ScreenTests.waitForText(root, "峡谷小明"));
        assertTrue(ScreenTests.texts(root).contains("当前积分: 80"));
        assertNotNull(((ImageView) root.findViewById(R.id.fund_back_btn)).getDrawable());

        root.findViewById(R.id.fund_wuzetian_exchange_q_tv).performClick();
        // The started Intent is only recorded, so the exchange screen is built from it by hand on
        // the next lines.
        Intent next = shadowOf(fund).getNextStartedActivity();
        assertEquals(QCoinsExchangeActivity.class.getName(), next.getComponent().getClassName());
        QCoinsExchangeActivity exchange = Robolectric.buildActivity(QCoinsExchangeActivity.class, next).setup().get();
        View list = exchange.findViewById(android.R.id.content);
        assertTrue(ScreenTests.texts(list).toString(), ScreenTests.waitForText(list, "1Q币"));

        assertNotNull(ScreenTests.findText(list, "立即兑换"));
        GridLayout amounts = exchange.findViewById(R.id.fund_exchange_q_gridlayout);
        // An amount cell is selected before the exchange button is pressed.
        amounts.getChildAt(0).performClick();
        exchange.findViewById(R.id.fund_exchange_q_btn_tv).performClick();
        // The wait ends on any toast, and the next line checks its text.
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("成功兑换1Q币", ShadowToast.getTextOfLatestToast());
    }

    /**
     * In 往期奖品 a tapped 关注 turns 已关注 at once, centred in its button as the other labels.
     * This test and the next lay text out with real fonts (native graphics), as a device does.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFollowedLastPrizeWinnerShowsItsLabelCentredAtOnce() throws Exception {
        ScreenTests.logIn();
        FundActivity fund = Robolectric.buildActivity(FundActivity.class, new Intent()).setup().get();
        ScreenTests.click(ScreenTests.waitForView(fund, "往期奖品"));
        LastPrizeActivity prizes = ScreenTests.next(LastPrizeActivity.class);
        View row = ScreenTests.listRow(ScreenTests.waitForView(prizes, "阿飞"));
        ScreenTests.click(row.findViewById(R.id.fund_last_prize_follow_view));
        TextView followed = ScreenTests.waitForView(prizes, "已关注");
        // Idling lets the relabelled view lay out again before its paddings are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getTotalPaddingTop and getTotalPaddingBottom include the offset that gravity adds, so
        // equal values mean the text is vertically centred.
        assertEquals(followed.getTotalPaddingTop(), followed.getTotalPaddingBottom());
    }

    /** Turned while the award QQ or a draw's result is open, the skin fund shows the same dialog again. */
    @Test
    public void skinFundDialogsStayOpenWithTheirTextWhenTheScreenTurns() throws Exception {
        ScreenTests.logIn();
        // The controller is kept so ScreenTests.turn can drive the configuration change. Later
        // lookups go through screen.get() so they reach the activity the controller holds after
        // the turn.
        ActivityController<FundActivity> screen = Robolectric.buildActivity(FundActivity.class, new Intent().putExtra("type", 1)).setup();
        assertTrue(ScreenTests.waitForText(screen.get().findViewById(android.R.id.content), "我的能量 120 / 300"));
        screen.get().findViewById(R.id.fund_skin_qq_llayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.turn(screen, "land");
        // After the turn the AwardQq dialog must exist again with the expected QQ in its edit
        // text.
        assertEquals("10001", ((EditText) dialogView(screen, "AwardQq", R.id.award_qq_edit_text)).getText().toString());

        ((AwardQqDialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("AwardQq")).dismiss();
        screen.get().findViewById(R.id.fund_skin_luck_draw_text).performClick();
        ScreenTests.runUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("luckDraw") != null);
        // The draw result is read before turning back, so it can be compared with the text after
        // the turn.
        String result = ((TextView) dialogView(screen, "luckDraw", R.id.skin_luck_draw_content_text)).getText().toString();
        ScreenTests.turn(screen, "port");
        assertEquals(result, ((TextView) dialogView(screen, "luckDraw", R.id.skin_luck_draw_content_text)).getText().toString());
    }

    /**
     * Looks up a dialog fragment by tag and searches its Dialog's views for the id. A missing tag
     * or dialog throws rather than returning null.
     */
    private static View dialogView(ActivityController<FundActivity> screen, String tag, int id) {
        return ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    /**
     * A logged-in user sees the skin fund's rank, not the login prompt; 开始抽奖 in a draw's
     * result dialog draws again; the prize records' heads stand over their rows' columns.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void skinFundShowsTheUsersRankAndDrawsAgainFromTheResultDialog() throws Exception {
        ScreenTests.logIn();
        FundActivity fund = Robolectric.buildActivity(FundActivity.class, new Intent().putExtra("type", 1)).setup().get();
        View root = fund.findViewById(android.R.id.content);
        assertTrue(ScreenTests.texts(root).toString(), ScreenTests.waitForText(root, "我的能量 120 / 300"));
        // The progress bar must carry the same 120 of 300 shown in the energy text.
        ProgressBar energy = root.findViewById(R.id.fund_wuzetian_progressbar);
        assertEquals(120, energy.getProgress());
        assertEquals(300, energy.getMax());
        assertTrue(root.findViewById(R.id.fund_myrank_layout).isShown());
        assertFalse(root.findViewById(R.id.fund_user_login_tv).isShown());

        // 查看排行: pulled to refresh again and again, a row's 关注 button keeps its height, and
        // its label's laid-out text fits inside the button's padding.
        ScreenTests.click(ScreenTests.findText(root, "查看排行"));
        FundRankingActivity ranking = ScreenTests.next(FundRankingActivity.class);
        View rankRow = ScreenTests.listRow(ScreenTests.waitForView(ranking, "阿飞"));
        TextView follow = rankRow.findViewById(R.id.fund_ranking_follow_view);
        // The follow button's height is recorded before the refreshes, for comparison after them.
        int height = follow.getHeight();
        SwipeRefreshLayout refresh = ranking.findViewById(R.id.srf_comm_refresh_layout);
        FundRankingFragment rankingList = (FundRankingFragment) ranking.getSupportFragmentManager().findFragmentById(R.id.flayout_content);
        // Each round mimics a pull: setRefreshing(true), then a direct onRefresh. It waits until
        // refreshing clears, then idles so the rows lay out again.
        for (int i = 0; i < 3; i++) {
            refresh.setRefreshing(true);
            rankingList.onRefresh();
            ScreenTests.runUntil(() -> !refresh.isRefreshing());
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(height, follow.getHeight());
        // The label's laid-out text height must fit within the button's height minus its top and
        // bottom padding.
        assertTrue(follow.getLayout().getHeight() <= height - follow.getTotalPaddingTop() - follow.getTotalPaddingBottom());

        fund.findViewById(R.id.fund_skin_luck_draw_text).performClick();
        ScreenTests.runUntil(() -> fund.getSupportFragmentManager().findFragmentByTag("luckDraw") != null);
        FundLuckDrawDialogFragment first = (FundLuckDrawDialogFragment) fund.getSupportFragmentManager().findFragmentByTag("luckDraw");
        assertNotNull(((ImageView) first.getDialog().findViewById(R.id.skin_luck_draw_back_image)).getDrawable());
        // A new draw puts up a fresh dialog under the same "luckDraw" tag, so the wait looks for a
        // fragment other than the first.
        first.getDialog().findViewById(R.id.skin_luck_draw_submit_text).performClick();
        ScreenTests.runUntil(() -> {
            Object shown = fund.getSupportFragmentManager().findFragmentByTag("luckDraw");
            return shown != null && shown != first;
        });
        assertNotSame(first, fund.getSupportFragmentManager().findFragmentByTag("luckDraw"));

        ScreenTests.click(root.findViewById(R.id.fund_skin_record_llayout));
        PrizeRecordActivity records = ScreenTests.next(PrizeRecordActivity.class);
        // The parent of the prize text is the record row, so its column views are found from
        // there.
        View row = ((View) ScreenTests.waitForView(records, "Q币10个").getParent());
        View list = records.getWindow().getDecorView();
        // Each column's value and its heading must start at the same screen X.
        assertEquals(ScreenTests.screenX(row.findViewById(R.id.prize_name_text)), ScreenTests.screenX(ScreenTests.findText(list, "奖品")));
        assertEquals(ScreenTests.screenX(row.findViewById(R.id.prize_date_text)), ScreenTests.screenX(ScreenTests.findText(list, "时间")));
        assertEquals(ScreenTests.screenX(row.findViewById(R.id.prize_state_text)), ScreenTests.screenX(ScreenTests.findText(list, "状态")));
    }
}
