/*
 * Robolectric test of the search screen on a 360x640dp screen, run against the local server. It
 * waits for the recommended friends, checks that the last one is shown unclipped, then searches a
 * nickname and waits for the results fragment to list users. Tapping the search input afterwards
 * must show the history panel with the searched keyword, whose delete icon must line up with the
 * keyword's text.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class DynamicSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void recommendedFriendsShowAndANicknameSearchListsItsUsers() throws Exception {
        DynamicSearchActivity activity = Robolectric.buildActivity(DynamicSearchActivity.class).setup().get();
        final View recommend = activity.findViewById(R.id.flayout_content);
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ScreenTests.visibleText(recommend).contains("阿飞");
            }
        });
        String text = ScreenTests.visibleText(recommend);
        assertTrue(text, text.contains("峡谷小明"));
        TextView lastFriend = ScreenTests.findText(recommend, "青青子衿");
        Rect shown = new Rect();
        // The null check comes first, so a missing friend fails the assertion instead of throwing.
        assertTrue(lastFriend != null && lastFriend.getGlobalVisibleRect(shown) && shown.height() == lastFriend.getHeight());

        ((EditText) activity.findViewById(R.id.edit_search_input)).setText("阿飞");
        activity.findViewById(R.id.image_search_searching).performClick();
        // The second fragment in the manager is taken as the results; the instanceof check below
        // confirms it is the nickname results fragment.
        final Fragment results = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(results instanceof DynamicSearchNickNameFragment);
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.isVisible() && ScreenTests.visibleText(results.getView()).contains("青青子衿");
            }
        });
        text = ScreenTests.visibleText(results.getView());
        assertTrue(text, results.isVisible() && text.contains("阿飞"));

        // Tapping the input brings up the history, which should now hold the keyword just
        // searched.
        activity.findViewById(R.id.edit_search_input).performClick();
        final View history = activity.findViewById(R.id.history_flayout_content);
        ScreenTests.runUntil(() -> ScreenTests.findText(history, "阿飞") != null && history.getHeight() > 0);
        View keyword = ScreenTests.findText(history, "阿飞");
        // The delete icon's top must be above the keyword's bottom, so the icon is level with the
        // text rather than pushed below it.
        assertTrue(((View) keyword.getParent()).findViewById(R.id.image_item_history_delete).getTop() < keyword.getBottom());
    }
}
