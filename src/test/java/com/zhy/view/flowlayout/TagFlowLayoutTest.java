package com.zhy.view.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    private TagFlowLayout layoutWithTags(String... tags) {
        final TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(Arrays.asList(tags)) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView view = new TextView(parent.getContext());
                view.setText(text);
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return view;
            }
        });
        return layout;
    }

    @Test
    public void laysTagsOutInRows() {
        TagFlowLayout layout = layoutWithTags("a", "b", "c", "d", "e");
        layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        assertEquals(5, layout.getChildCount());
        assertEquals(120, layout.getMeasuredHeight());
        assertEquals("c", ((TextView) layout.getChildAt(2)).getText().toString());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
        assertEquals(100, layout.getChildAt(3).getLeft());
        assertEquals(80, layout.getChildAt(4).getTop());
    }

    @Test
    public void clicksReachTheListenerAndSelectUpToTheLimit() {
        TagFlowLayout layout = layoutWithTags("a", "b", "c");
        layout.setMaxSelectCount(1);
        final List<Integer> clicked = new ArrayList<>();
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicked.add(position);
                return true;
            }
        });
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(Arrays.asList(1, 2), clicked);
        assertFalse(layout.getChildAt(1).isSelected());
        assertTrue(layout.getChildAt(2).isSelected());
    }
}
