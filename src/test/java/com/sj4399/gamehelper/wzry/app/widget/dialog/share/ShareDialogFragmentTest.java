/*
 * Robolectric test of the share dialog as the mine tab opens it. It switches the main screen to
 * the mine tab, looks up that tab's fragment by its tag, clicks the share entry and polls until
 * the dialog is added to the fragment's child manager. It then taps the WeChat item, polls until
 * that dialog instance is no longer added, and checks the success toast.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ShareDialogFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** The mine tab's share entry opens the dialog; a WeChat tap hands the server's share on and it completes. */
    @Test
    public void shareEntryOpensTheDialogAndWechatTapSharesTheAppLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching tabs through the bottom bar adds the mine fragment; idling commits it so it
        // can be found.
        main.findViewById(R.id.llayout_main_bottombar_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab's fragment is registered under tag "3" in the activity's fragment manager.
        final Fragment mine = main.getSupportFragmentManager().findFragmentByTag("3");
        mine.getView().findViewById(R.id.mmiv_mine_share_app).performClick();
        // The dialog is added to the mine fragment's child manager after the share data loads, so
        // the test polls for the tag share.
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mine.getChildFragmentManager().findFragmentByTag("share") != null;
            }
        });
        // This exact instance is kept, because a second dialog with the same tag could appear
        // while the share data still loads.
        final ShareDialogFragment dialog = (ShareDialogFragment) mine.getChildFragmentManager().findFragmentByTag("share");

        dialog.getDialog().findViewById(R.id.text_wechat_share).performClick();
        // The dialog tapped closes (a tap while the share data still loads may open a second one).
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isAdded();
            }
        });
        // The toast text comes from the app's string resource for a successful share.
        assertEquals(main.getString(R.string.success_share_wx), ShadowToast.getTextOfLatestToast());
    }
}
