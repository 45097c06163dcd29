/*
 * Walks the splash screen's first-start flow under Robolectric: the terms dialog, the permission
 * dialog, the welcome guide and, on a later start, the ad fragment with its countdown. Dialogs are
 * located by their fragment tags and read through their window's decor view. The main looper is
 * advanced by hand so that delayed work runs. The second test feeds a denied permission result
 * straight into the permission request fragment to reach the failure dialog.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import static org.junit.Assert.assertNotNull;
import android.widget.ImageView;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class SplashActivityTest {

    /**
     * Runs once for the class, so both tests share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void firstStartAsksForTheTermsAndTheMissingPermissionThenShowsTheGuideWhoseSkipOpensMainTheNextShowsTheAd() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash image is set during setup, before any looper time passes.
        assertNotNull(((ImageView) activity.findViewById(R.id.image_splash_skin)).getDrawable());
        // The terms dialog is looked up only after the main looper's clock advances one second,
        // which runs the tasks posted with up to that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyAgreementDialog");
        View termsView = terms.getDialog().getWindow().getDecorView();
        // The terms dialog must offer both documents and the refuse-and-exit choice before 同意
        // accepts it.
        assertTrue(ScreenTests.texts(termsView).containsAll(Arrays.asList("《用户协议》", "《隐私政策》", "不同意并退出")));
        ScreenTests.click(ScreenTests.findText(termsView, "同意"));

        // Storage is granted already: the permission dialog asks only for the device information.
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permissionDialog");
        View askView = ask.getDialog().getWindow().getDecorView();
        assertNull(ScreenTests.findText(askView, "存储空间：缓存图片，保存下载的文件"));
        assertTrue(ScreenTests.findText(askView, "设备识别信息：识别设备，保障账号安全") != null);
        // READ_PHONE_STATE is granted before 下一步 is clicked, so the flow moves on to the guide.
        // The second test leaves it ungranted to reach the failure path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ScreenTests.click(ScreenTests.findText(askView, "下一步"));

        // The guide is the fragment in flayout_splash_root. Its pager holds 4 pages, and the first
        // page's image is as tall as the pager itself.
        Fragment guide = activity.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(guide instanceof WelcomeGuideFragment);
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.vp_common_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(pager.getHeight(), pager.getChildAt(0).findViewById(R.id.image_guide_item).getHeight());

        pager.getChildAt(0).findViewById(R.id.welcome_guide_skip_button).performClick();
        // The skip button must start MainActivity and finish the splash.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The first start fetched the ad of the start data; the next start shows it and counts down.
        ScreenTests.runUntil(() -> FirstLaunchPreference.getInstance().isSplashFileExists());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The ad fragment is added after setup, so the container is polled until it holds a
        // fragment.
        ScreenTests.runUntil(() -> second.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root) != null);
        Fragment ad = second.getSupportFragmentManager().findFragmentById(R.id.flayout_splash_root);
        assertTrue(ad instanceof AppointSplashFragment);
        TextView countdown = (TextView) ad.getView().findViewById(R.id.text_appiont_splash_time_tv);
        // The countdown starts at 3S and reads 2S one second of looper time later, one step per
        // second.
        assertEquals("3S", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2S", countdown.getText().toString());

        // A tap on the ad opens the main screen and the ad's link.
        ad.getView().findViewById(R.id.framelayout_appiont_splash_img).performClick();
        // The tap must start WelfareCenterActivity, taken through ScreenTests.next. The splash
        // itself must also start MainActivity and then finish.
        ScreenTests.next(WelfareCenterActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    /** Refusing the device information leaves the failure tip naming only what is missing. */
    @Test
    public void refusedPermissionShowsWhatIsMissingAndOffersToAskAgain() {
        // This follows the same path as the first test up to the permission dialog, but
        // READ_PHONE_STATE is never granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DialogFragment terms = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacyAgreementDialog");
        ScreenTests.click(ScreenTests.findText(terms.getDialog().getWindow().getDecorView(), "同意"));
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permissionDialog");
        ScreenTests.click(ScreenTests.findText(ask.getDialog().getWindow().getDecorView(), "下一步"));

        // The denial is fed by hand. The request fragment tagged RxPermissionsRequest sits in the
        // framework fragment manager, not the support one, and it receives request code 1 with
        // READ_PHONE_STATE marked denied.
        activity.getFragmentManager().findFragmentByTag("RxPermissionsRequest").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling runs the work the result posts; after that the failure dialog is found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fail = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permissionFailDialog");
        View failView = fail.getDialog().getWindow().getDecorView();
        // Storage was granted above, so the tip names only the device information permission and
        // offers 重新授权 or 退出应用.
        assertTrue(ScreenTests.texts(failView).containsAll(Arrays.asList(
                "未开启设备识别信息权限，王者助手无法正常使用", "重新授权", "退出应用")));
    }
}
