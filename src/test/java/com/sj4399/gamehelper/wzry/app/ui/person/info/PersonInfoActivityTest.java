/*
 * Checks that the profile screen shows the logged-in user's nickname and that a nickname saved
 * from the edit screen appears back on it. Clicking the nickname row only records an intent, so
 * ModifyNickNameActivity is built from that intent while the same PersonInfoActivity instance
 * stays alive. After saving, the test waits for the editor to finish and for the profile to show
 * the new name.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.person.edit.ModifyNickNameActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class PersonInfoActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void profileShowsTheUserAndTheNewNicknameItSaves() throws Exception {
        ScreenTests.logIn();
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertTrue(ScreenTests.texts(info.getWindow().getDecorView()).contains("峡谷小明"));

        info.findViewById(R.id.mmiv_personinfo_nick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ModifyNickNameActivity.class.getName(), next.getComponent().getClassName());

        ModifyNickNameActivity edit = Robolectric.buildActivity(ModifyNickNameActivity.class, next).setup().get();
        EditText nick = edit.findViewById(R.id.edit_personinfo_text);
        assertEquals("峡谷小明", nick.getText().toString());
        nick.setText("小明同学");
        ArrayList<View> save = new ArrayList<>();
        // The save button is found by its label text rather than an id, and the first match is
        // clicked; if no view carries that text, get(0) throws.
        edit.getWindow().getDecorView().findViewsWithText(save, edit.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        ScreenTests.runUntil(edit::isFinishing);
        assertTrue(edit.isFinishing());
        // The profile activity is not rebuilt, so the new name has to reach the existing instance
        // while it is still showing.
        assertTrue(ScreenTests.waitForText(info.getWindow().getDecorView(), "小明同学"));
    }
}
