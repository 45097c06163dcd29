/*
 * Exercises the emoji library's board, text view and input filter under Robolectric. Before each
 * test the EmojiManager is built with local data. BoardActivity places an EmojiEditText over an
 * EmotionBoardFragment and links them through GlobalOnItemClickManagerUtils, so clicks on the
 * board's grid reach the input. The tests click grid items or set text, then check the resulting
 * text and EmojiSpan ranges.
 */
package com.a4399.library_emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.a4399.library_emoji.fragment.EmotionBoardFragment;
import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.EmotionConfig;
import com.a4399.library_emoji.provider.net.NetEmojiProvider;
import com.a4399.library_emoji.utils.GlobalOnItemClickManagerUtils;
import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiEditText;
import com.a4399.library_emoji.widget.EmojiSpan;
import com.a4399.library_emoji.widget.EmojiTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmojiBoardTest {
    /**
     * These code points lie above U+FFFF, so each one is two chars in a Java string. The span
     * offsets below count chars.
     */
    private static final String GRINNING = new String(Character.toChars(0x1F600));
    private static final String THUMBS_UP = new String(Character.toChars(0x1F44D));
    private static final String ROCKET = new String(Character.toChars(0x1F680));

    /**
     * An input with the emoji board under it, joined as the app's screens join them.
     */
    public static class BoardActivity extends FragmentActivity {
        /**
         * Set in onCreate; the tests read its text after clicks on the board.
         */
        EmojiEditText input;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            input = new EmojiEditText(this);
            root.addView(input);
            FrameLayout board = new FrameLayout(this);
            // The fragment is added by this id, so the board container needs one.
            board.setId(View.generateViewId());
            root.addView(board, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            setContentView(root);
            // Links the input to the board's item clicks, so a tapped emoji lands in this input.
            GlobalOnItemClickManagerUtils.getInstance().attachToEditText(input);
            // commitNow adds the fragment at once, so the grid exists by the time setup() returns.
            getSupportFragmentManager().beginTransaction()
                    .add(board.getId(), EmotionBoardFragment.newInstance(EmotionBoardFragment.class, new Bundle()))
                    .commitNow();
        }
    }

    @Before
    public void installEmoji() {
        // Local images: nothing is fetched; the emoji show their placeholder.
        EmojiManager.Builder.create()
                .setConfig(EmotionConfig.DATA_LOCAL)
                .setEmojiProvider(new NetEmojiProvider())
                .build(RuntimeEnvironment.getApplication());
    }

    @Test
    public void boardPutsEmojiIntoInputAndDeletesIt() {
        BoardActivity activity = Robolectric.buildActivity(BoardActivity.class).setup().get();
        // Searches the whole view tree, depth first, for the first GridView.
        GridView grid = findGrid(activity.getWindow().getDecorView());
        assertNotNull("the board shows a grid of emoji", grid);

        // The first item is GRINNING. It goes in as one span over its two chars, ending at 2.
        grid.performItemClick(null, 0, 0);
        Spanned text = activity.input.getText();
        assertEquals(GRINNING, text.toString());
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, text.getSpanEnd(spans[0]));

        // Clicking the last grid item removes the emoji, which leaves the input empty.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertEquals("", activity.input.getText().toString());
    }

    @Test
    public void textViewShowsKnownEmojiAsImages() {
        EmojiTextView view = new EmojiTextView(RuntimeEnvironment.getApplication());
        // 赞 is one char at 0, GRINNING takes chars 1 and 2, THUMBS_UP starts at 3, and ROCKET gets
        // no span.
        view.setText("赞" + GRINNING + THUMBS_UP + ROCKET);
        Spanned text = (Spanned) view.getText();
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals("the rocket is no emoji of the provider", 2, spans.length);
        // Sorting the two starts with min and max makes the check independent of the order
        // getSpans returns them in.
        int first = Math.min(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        int second = Math.max(text.getSpanStart(spans[0]), text.getSpanStart(spans[1]));
        assertEquals(1, first);
        assertEquals(3, second);
    }

    @Test
    public void emojiFilterDropsUnknownEmojiOnly() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        // After the filters are set, text passes through them: ordinary chars and the provider's
        // emoji stay, and ROCKET is dropped.
        Util.setFilters(input);
        input.setText("好" + GRINNING + ROCKET + THUMBS_UP);
        assertEquals("好" + GRINNING + THUMBS_UP, input.getText().toString());
    }

    /**
     * Returns null when the tree holds no GridView.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }
}
