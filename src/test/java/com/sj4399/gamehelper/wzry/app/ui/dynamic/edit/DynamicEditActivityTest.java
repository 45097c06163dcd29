/*
 * Robolectric tests of the post editor, run against the local server. The first test types text,
 * opens the emotion panel and picks the first emoji. It then sends the post and waits until the
 * activity finishes and shows the success toast. The second test inserts '#' as a SpannableString,
 * as an input method would, and expects the topic list to open with the '#' not kept in the text.
 * It then delivers a topic result, deletes the topic's closing '#', and checks that the whole
 * topic goes and can be inserted again.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.topic.list.TopicListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class DynamicEditActivityTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void emojiAndTextArePublishedAndTheEditorCloses() throws Exception {
        final DynamicEditActivity activity = Robolectric.buildActivity(DynamicEditActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edit_content_dynamic);
        input.setText("开黑");
        // Putting the cursor at the end makes the emoji land after the existing text.
        input.setSelection(input.length());

        assertNotNull(((ImageView) activity.findViewById(R.id.image_btn_emotion)).getDrawable());
        activity.findViewById(R.id.image_btn_emotion).performClick();
        // The emotion grid may be built after the click, so the test waits until findGrid finds
        // one.
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return findGrid(activity.findViewById(R.id.flayout_emotion)) != null;
            }
        });
        // performItemClick with a null view, position 0 and id 0 runs the grid's item click
        // listener for the first entry.
        findGrid(activity.findViewById(R.id.flayout_emotion)).performItemClick(null, 0, 0);
        // U+1F600 is outside the BMP, so Character.toChars gives a surrogate pair; the expected
        // text is 2 + 2 = 4 chars long.
        assertEquals("开黑" + new String(Character.toChars(0x1F600)), input.getText().toString());

        activity.findViewById(R.id.text_dynamic_btn_send).performClick();
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.dynamic_edit_toast_send_success), ShadowToast.getTextOfLatestToast());
    }

    /** A '#' typed through an input method (styled text) opens the topics; a topic whose closing '#' is deleted goes whole and can be picked again. */
    @Test
    public void typedHashOpensTheTopicsAndADeletedTopicCanBePickedAgain() throws Exception {
        DynamicEditActivity activity = Robolectric.buildActivity(DynamicEditActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.edit_content_dynamic);
        input.setText("开黑");
        input.setSelection(input.length());

        input.getText().insert(input.getSelectionStart(), new SpannableString("#"));
        // The '#' insertion must have started an activity, and getNextStartedActivity returns the
        // Intent it used.
        Intent topics = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicListActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals("开黑", input.getText().toString());

        // The topic comes back under request code 50000, with the topic text in the "content"
        // extra.
        shadowOf(activity).receiveResult(topics, 50000, new Intent().putExtra("content", "#新赛季上分#"));
        assertEquals("开黑#新赛季上分#", input.getText().toString());
        // Deleting only the last char, the closing '#', must remove the whole topic and leave
        // "开黑".
        input.getText().delete(input.length() - 1, input.length());
        assertEquals("开黑", input.getText().toString());
        // Delivering the same result again checks that the removed topic can be picked a second
        // time.
        shadowOf(activity).receiveResult(topics, 50000, new Intent().putExtra("content", "#新赛季上分#"));
        assertEquals("开黑#新赛季上分#", input.getText().toString());
    }

    /**
     * Depth-first search that checks the view itself first and then each child in order. It
     * returns the first GridView found, or null when the subtree holds none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
