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

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;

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
    public void firstStartAsksForTheTermsThenShowsTheGuideWhoseSkipOpensMain() {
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
    }
}
