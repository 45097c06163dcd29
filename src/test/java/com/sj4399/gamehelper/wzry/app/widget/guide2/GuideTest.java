/*
 * Robolectric test of the step-by-step guide overlay. Two plain views are placed in an activity,
 * and a guide with one item per view is shown in a dialog. The test clicks the overlay twice,
 * expecting the dialog to stay open after the first click and close after the second. The listener
 * records that the first click moved to index 1 and the second finished the guide.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GuideTest {

    @Test
    public void eachTouchMovesToTheNextItemAndTheLastCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        root.addView(first);
        root.addView(second);
        // The two views are put in the activity's content before the guide is built, so each guide
        // item has an attached target.
        activity.setContentView(root);

        final List<String> calls = new ArrayList<>();
        Guide guide = new Guide.Builder(activity)
                .addGuideItem(new Guide.GuideItem(first))
                .addGuideItem(new Guide.GuideItem(second))
                .build();
        // The listener only appends to calls, so the final list shows the exact order and
        // arguments of the callbacks.
        guide.setListener(new GuideBackground.GuideListener() {
            @Override
            public void onNext(int index) {
                calls.add("next " + index);
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        // show() opens the guide in a dialog, which is then taken from ShadowDialog.
        guide.show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View background = dialog.findViewById(android.R.id.content);
        // The overlay that takes the clicks is the first child of the dialog's content view.
        View overlay = ((FrameLayout) background).getChildAt(0);

        overlay.performClick();
        // One click on a two-item guide moves it on without closing it.
        assertTrue(dialog.isShowing());
        overlay.performClick();

        assertFalse(dialog.isShowing());
        // No onNext comes from show() itself: the first item shows without a callback, then index
        // 1, then finish.
        assertEquals("[next 1, finish]", calls.toString());
    }
}
