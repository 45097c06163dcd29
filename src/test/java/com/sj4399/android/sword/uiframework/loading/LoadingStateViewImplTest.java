/*
 * Checks that LoadingStateViewImpl swaps a content view, in place, for loading, empty and error
 * views. setUp puts the content between two TextViews of a LinearLayout, with its own layout
 * params. Each test can then read the shown state at index 1 and see that the parent keeps three
 * children, the slot and the params. text(id) reads a TextView inside whatever now fills that
 * slot.
 */
package com.sj4399.android.sword.uiframework.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.android.sword.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingStateViewImplTest {

    private Context context;
    private LinearLayout parent;
    private View content;
    private LinearLayout.LayoutParams contentParams;
    private LoadingStateViewImpl states;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        parent = new LinearLayout(context);
        parent.addView(new TextView(context));
        content = new FrameLayout(context);
        contentParams = new LinearLayout.LayoutParams(10, 20);
        parent.addView(content, contentParams);
        parent.addView(new TextView(context));
        // Only the content view is passed in, yet the swaps below change its parent, so the parent
        // is reached through the content.
        states = new LoadingStateViewImpl(content);
    }

    private String text(int id) {
        return ((TextView) parent.getChildAt(1).findViewById(id)).getText().toString();
    }

    @Test
    public void stateViewsTakeTheContentsPlaceAndRestoreBringsItBack() {
        // The loading view takes the content's place at index 1: the child count stays 3, the
        // content is detached, and the state view carries the content's own LayoutParams object.
        states.toggleShowLoading(true, "稍等");
        assertEquals(3, parent.getChildCount());
        assertNull(content.getParent());
        assertEquals("稍等", text(R.id.text_lce_loading_text));
        assertSame(contentParams, parent.getChildAt(1).getLayoutParams());

        final boolean[] clicked = new boolean[1];
        // One state can replace another directly; given a button text and a listener, the empty
        // view shows its button, and the button calls the listener.
        states.toggleShowEmpty(true, "没有数据", "去看看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        assertEquals("没有数据", text(R.id.text_lce_empty_text));
        View button = parent.getChildAt(1).findViewById(R.id.text_lce_empty_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(clicked[0]);

        // Though the empty view is on screen, toggleShowLoading(false) puts the content object
        // itself back at index 1.
        states.toggleShowLoading(false, null);
        assertEquals(3, parent.getChildCount());
        assertSame(content, parent.getChildAt(1));
    }

    @Test
    public void errorsKeepTheDefaultTextWithoutAMessageAndRetryCallsBack() {
        final int[] retries = new int[1];
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        };
        // An empty message keeps the default error string rather than showing blank text.
        states.toggleShowError(true, "", retry);
        assertEquals(context.getString(R.string.lce_state_error), text(R.id.text_lce_error_text));
        parent.getChildAt(1).findViewById(R.id.text_lce_error_retry).performClick();

        // The network error shows its own text in the same error layout and retry button, so the
        // two clicks make a count of 2.
        states.toggleNetworkError(true, retry);
        assertEquals(context.getString(R.string.lce_state_no_network), text(R.id.text_lce_error_text));
        parent.getChildAt(1).findViewById(R.id.text_lce_error_retry).performClick();
        assertEquals(2, retries[0]);

        // With no button text and no listener, the empty view's button is GONE.
        states.toggleShowEmpty(true, null, null, null);
        assertEquals(View.GONE, parent.getChildAt(1).findViewById(R.id.text_lce_empty_button).getVisibility());
    }
}
