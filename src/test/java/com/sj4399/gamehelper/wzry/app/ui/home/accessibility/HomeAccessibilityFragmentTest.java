/*
 * Tests the call-blocking switch on the main screen's fourth page together with
 * MsgAccessibilityService, using Robolectric shadows. The first test registers the service as
 * enabled with the AccessibilityManager shadow. It then sends the service a window event from the
 * game's package, sets a ringing call on the TelephonyManager shadow, and opens the records screen
 * to find that call. The second test registers no service and expects the switch to open
 * PermissionSettingActivity. The third moves between pages while the service sees the game and
 * then the launcher, and expects that no service was stopped. The server is started once for the
 * whole class.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.CompoundButton;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.service.MsgAccessibilityService;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call.PhoneCallRecordActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.accessibility.permission.PermissionSettingActivity;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeAccessibilityFragmentTest {

    /**
     * Runs once before all tests, so the three tests share one running server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** Call blocking switched on in the assistant tab: a call ringing while the game runs is recorded and listed. */
    @Test
    public void callRingingWhileTheGameRunsIsBlockedAndListedInTheCallRecords() throws Exception {
        // Each test builds a fresh MainActivity, so the switch state from one test does not carry
        // over to the next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The enabled-services list holds only MsgAccessibilityService's component, which is what
        // lets the page count the service as switched on.
        AccessibilityServiceInfo service = new AccessibilityServiceInfo();
        service.setComponentName(new ComponentName(main, MsgAccessibilityService.class));
        shadowOf((AccessibilityManager) main.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(service));
        ((ViewPager) main.findViewById(R.id.common_viewpager)).setCurrentItem(3);
        // Idling the main looper runs the posted page change and creates that page's fragment
        // before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScreenTests.sameRow(main.findViewById(R.id.text_delay_time), main.findViewById(R.id.text_delay_time_unit)));
        ((CompoundButton) main.findViewById(R.id.switch_shielding_call)).setChecked(true);

        // A window-state change carrying the game's package name tells the service that the game
        // is in front. It is passed directly to a service instance set up here.
        AccessibilityEvent gameShown = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        gameShown.setPackageName("com.tencent.tmgp.sgame");
        Robolectric.setupService(MsgAccessibilityService.class).onAccessibilityEvent(gameShown);
        // Sets the call state to ringing with a number. That same number must later appear in the
        // records list.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "13800138000");

        // Tapping the row's label, not its switch, is what opens the call records.
        ScreenTests.click(ScreenTests.findText(main.findViewById(R.id.llayout_shielding_call), "来电拦截"));
        PhoneCallRecordActivity records = ScreenTests.next(PhoneCallRecordActivity.class);
        assertTrue(ScreenTests.waitForText(records.getWindow().getDecorView(), "13800138000"));
        // The summary must count exactly one blocked call in total and one listed.
        assertTrue(ScreenTests.texts(records.getWindow().getDecorView()).contains("共有1条拦截记录，已列出1条"));
    }

    /** Call blocking switched on without the accessibility service opens the permission settings with its one row. */
    @Test
    public void callBlockingWithoutTheServiceOpensThePermissionSettingsWithItsRowOnly() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.common_viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ((CompoundButton) main.findViewById(R.id.switch_shielding_call)).setChecked(true);

        // No enabled services were registered here, so switching on must start the permission
        // screen instead of blocking calls.
        PermissionSettingActivity settings = ScreenTests.next(PermissionSettingActivity.class);
        assertTrue(ScreenTests.texts(settings.findViewById(android.R.id.content)).contains("去设置"));
        // The notification-permission row must stay hidden, leaving only the accessibility row
        // with its 去设置 button.
        assertFalse(settings.findViewById(R.id.text_setting_notification_permission).isShown());
    }

    /** The game came to the front while another tab was open; coming back to the assistant tab keeps its service running. */
    @Test
    public void comingBackToTheAssistantTabAfterTheGameKeepsTheServiceRunning() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.common_viewpager);
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // One service instance receives both events, so it sees the game come to the front and
        // then leave while page 0 is showing.
        MsgAccessibilityService service = Robolectric.setupService(MsgAccessibilityService.class);
        service.onAccessibilityEvent(windowShown("com.tencent.tmgp.sgame"));
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A launcher window coming to the front stands for leaving the game.
        service.onAccessibilityEvent(windowShown("com.android.launcher"));

        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStoppedService returns null when no stopService call was recorded, so returning
        // to page 3 did not stop the service.
        assertNull(shadowOf(main.getApplication()).getNextStoppedService());
    }

    /**
     * Builds a TYPE_WINDOW_STATE_CHANGED event for the given package, the same kind the first test
     * builds by hand.
     */
    private static AccessibilityEvent windowShown(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        return event;
    }
}
