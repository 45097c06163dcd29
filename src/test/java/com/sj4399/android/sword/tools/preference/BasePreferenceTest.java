/*
 * Checks BasePreference through a subclass that only names the preferences file. get returns the
 * caller's default for a missing key and otherwise a value of the default's type. A fresh instance
 * reads what another one wrote, since both use the file name "settings_test" in the same
 * Robolectric context.
 */
package com.sj4399.android.sword.tools.preference;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePreferenceTest {

    private static class Settings extends BasePreference {
        @Override
        protected String getPreferenceName() {
            return "settings_test";
        }
    }

    @Test
    public void valuesComeBackWithTheirTypeAndDefaultsStandInForMissingKeys() {
        Context context = RuntimeEnvironment.getApplication();
        Settings settings = new Settings();
        // Nothing has been put yet, so both reads return the defaults passed in.
        assertEquals(false, settings.get(context, "flag", false));
        assertEquals(0L, settings.get(context, "time", 0L));

        settings.put(context, "flag", true);
        // A value past the int range checks that a long comes back as a long, without truncation.
        settings.put(context, "time", 1500000000000L);
        settings.put(context, "count", 3);
        settings.put(context, "name", "王者");

        Settings again = new Settings();
        assertEquals(true, again.get(context, "flag", false));
        assertEquals(1500000000000L, again.get(context, "time", 0L));
        assertEquals(3, again.get(context, "count", 0));
        assertEquals("王者", again.get(context, "name", ""));
    }
}
