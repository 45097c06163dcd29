/*
 * Holds one view to spotlight in the newbie guide together with a shape code, and computes its
 * geometry on demand. getRadius gives half the view's shorter side. getBounds gives the view's
 * on-screen rectangle grown by 4dp on every side. With a null view the radius is 0 and the bounds
 * are an all-zero RectF.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide;

import android.graphics.RectF;
import android.view.View;

import com.sj4399.android.sword.tools.DimenUtils;

/**
 * HighlightTarget 单个高亮区域目标
 */

public class HighlightTarget {
    private View     view;
    private int      shape;

    public HighlightTarget(View view, int shape) {
        this.view = view;
        this.shape = shape;
    }

    /**
     * Example: a 100x60 px view gives min(100, 60) / 2 = 30.
     */
    public int getRadius() {
        return view != null ? Math.min(view.getWidth(), view.getHeight()) / 2 : 0;
    }

    public RectF getBounds() {
        RectF targetRect = new RectF();
        if (view != null) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Example: at density 2, scope is 8 px. A 100x60 view at screen (20, 200) gives the
            // rect (12, 192, 128, 268).
            final int scope = DimenUtils.dip2px(view.getContext(), 4.0F);
            targetRect.left = location[0] - scope;
            targetRect.top = location[1] - scope;
            targetRect.right = location[0] + view.getWidth() + scope;
            targetRect.bottom = location[1] + view.getHeight() + scope;
        }
        return targetRect;
    }

    public int getShape() {
        return shape;
    }
}
