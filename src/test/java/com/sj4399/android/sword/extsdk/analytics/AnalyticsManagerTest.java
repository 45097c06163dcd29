/*
 * Runs a full session of AnalyticsManager calls on the Robolectric application with no analytics
 * backend set up. The test passes only if none of the calls throws.
 */
package com.sj4399.android.sword.extsdk.analytics;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsManagerTest {

    @Test
    public void withoutAnAnalyticsBackendTrackingDoesNothingAndNeverThrows() {
        Application context = RuntimeEnvironment.getApplication();
        // The shared instance. The calls follow the order of an app session, from resume to
        // process kill.
        AnalyticsManager manager = AnalyticsManager.getInstance();
        manager.onResume(context);
        manager.trackHomeBottomLayout(context, "首页");
        manager.onPageStart("page");
        manager.onPageEnd("page");
        manager.onPause(context);
        manager.onKillProcess(context);
    }
}
