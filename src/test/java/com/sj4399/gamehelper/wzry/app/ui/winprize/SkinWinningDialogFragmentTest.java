/*
 * Robolectric tests of the prize dialogs. The first logs in and opens the prize list, then checks
 * that a won skin's row fills its list's width. It opens that row's information dialog, submits a
 * number and waits for the success toast, then checks the rows now marked 发放中. The second shows a
 * coin prize dialog on a bare activity and checks its amount text. It also checks that each
 * winning picture is stored as PNG and that the dialog's button removes it.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.facebook.imageformat.DefaultImageFormats;
import com.facebook.imageformat.ImageFormatChecker;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.myprize.MyPrizeActivity;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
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
public class SkinWinningDialogFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    /** A won skin waiting for its information opens the winning dialog, which sends the QQ. */
    @Test
    public void aWonSkinsDialogSendsTheQqAndThePrizeIsBeingSent() throws Exception {
        // The prize list is only loaded for a logged-in user, so logIn comes before the activity
        // is built.
        ScreenTests.logIn();
        MyPrizeActivity activity = Robolectric.buildActivity(MyPrizeActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "死亡骑士"));
        View row = (View) ScreenTests.findText(root, "死亡骑士").getParent();
        // Equal widths mean the row spans its whole parent rather than wrapping its content.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());

        ScreenTests.findText(root, "填写信息").performClick();
        // Idling lets the dialog opened by the click be shown, so getLatestDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edit_dialog_skin_winning_qq)).setText("10002");
        ScreenTests.click(ScreenTests.findText(dialog, "提交"));
        // The toast appears after the submit request returns, so the test polls for its text.
        ScreenTests.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly two texts read 发放中 after the submit; any other count fails.
        assertEquals(2, ScreenTests.texts(root).stream().filter("发放中"::equals).count());
    }

    /** A coin prize's dialog names the amount won, its picture is an image, and it closes on its button. */
    @Test
    public void aCoinPrizesDialogNamesTheAmount() throws Exception {
        // A bare AppCompatActivity only hosts the dialog, so this test needs no server data and no
        // login.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SkinLotteryEntity prize = new SkinLotteryEntity();
        // With type 4 and nums "66", the dialog must build the text 恭喜获得66金币.
        prize.type = 4;
        prize.nums = "66";
        DialogFragment dialog = CoinsWinningDialogFragment.newInstance(prize, 0);
        dialog.show(activity.getSupportFragmentManager(), "coins");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ScreenTests.texts(dialog.getView()).contains("恭喜获得66金币"));
        // The winning dialogs show their pictures through Fresco, which draws image files only.
        for (int picture : new int[] {R.drawable.bg_debris, R.drawable.bg_coin, R.drawable.bg_energy,
                R.drawable.bg_integral, R.drawable.bg_dianquan}) {
            // Reads each drawable's raw bytes and sniffs their format; a picture stored in another
            // format fails the PNG check.
            assertEquals(DefaultImageFormats.PNG,
                    ImageFormatChecker.getImageFormat(activity.getResources().openRawResource(picture)));
        }
        ScreenTests.click(ScreenTests.findText(dialog.getView(), "确定"));
        // After the button click the fragment must no longer be added, which shows the dialog
        // dismissed itself.
        assertFalse(dialog.isAdded());
    }
}
