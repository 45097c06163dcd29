/*
 * Covers its area with a translucent dark layer and erases one hole per target, so the targets
 * show through. setDate replaces the target list and redraws. recycler empties the list and
 * removes any tip children. Holes are drawn in list order, each one erasing the dim at its own
 * position.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The newbie guide's overlay: dims the window and leaves each target uncovered, a circle for
 * shape 0 and a rectangle otherwise. Tip images are added as children.
 */
public class GuideView extends RelativeLayout {
    public static final int SHAPE_CIRCLE = 0;
    private static final int DIM_COLOR = 0xB3000000;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<HighlightTarget> targets = new ArrayList<>();

    public GuideView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default. Without this the dim and the holes would never be
        // drawn.
        setWillNotDraw(false);
        // Drawing into its own software layer lets the CLEAR paint erase only this view's dim,
        // which leaves transparent holes over whatever lies below.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setDate(List<HighlightTarget> targets) {
        this.targets.clear();
        this.targets.addAll(targets);
        invalidate();
    }

    public void recycler() {
        targets.clear();
        removeAllViews();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        for (HighlightTarget target : targets) {
            RectF bounds = target.getBounds();
            // Subtracting this view's on-screen position turns screen coordinates into this view's
            // coordinates before drawing.
            bounds.offset(-origin[0], -origin[1]);
            if (target.getShape() == SHAPE_CIRCLE) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), target.getRadius(), clearPaint);
            } else {
                canvas.drawRect(bounds, clearPaint);
            }
        }
    }
}
