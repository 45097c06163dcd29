package com.sj4399.gamehelper.wzry.app.ui.splash;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.welfare.WelfareCenterActivity;
import com.sj4399.gamehelper.wzry.data.preferences.FirstLaunchPreference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void firstStartAsksForTheTermsAndShowsTheGuideWhoseSkipOpensMainTheNextShowsTheAd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyAgreementDialog");
        terms.getDialog().findViewById(R.id.agreenment_dialog_agreed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment guide = activity.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(guide instanceof WelcomeGuideFragment);
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.vp_common_pager);
        assertEquals(4, pager.getAdapter().getCount());

        pager.getChildAt(0).findViewById(R.id.welcome_guide_skip_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The first start fetched the ad of the start data; the next start shows it and counts down.
        ScreenTests.runUntil(() -> FirstLaunchPreference.getInstance().isSplashFileExists());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ScreenTests.runUntil(() -> second.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root) != null);
        Fragment ad = second.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(ad instanceof AppointSplashFragment);
        TextView countdown = (TextView) ad.getView().findViewById(R.id.text_appiont_splash_time_tv);
        assertEquals("3S", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2S", countdown.getText().toString());

        // A tap on the ad opens the main screen and the ad's link.
        ad.getView().findViewById(R.id.framelayout_appiont_splash_img).performClick();
        ScreenTests.next(WelfareCenterActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }
}
