/*
 * Shows a guide's items one at a time inside its dialog. index picks the current item. showItem
 * loads that item's tip image and asks for a new layout and a redraw. onLayout puts the tip next
 * to the target, and onDraw dims the window and clears the target's shape. Each click on the
 * content calls next, which moves index on and tells the listener. Past the last item, next
 * dismisses the dialog and calls onFinish.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * The guide's content: dims the window, cuts the current item's view out of the dim in the item's
 * shape and places its tip image. Any touch advances; past the last item the dialog closes.
 */
public class GuideBackground extends FrameLayout {

    /**
     * onNext gets the new index, counting from 1. Showing the first item never triggers it.
     */
    public interface GuideListener {
        void onNext(int index);

        void onFinish();
    }

    private static final int DIM_COLOR = 0xB3000000;

    private final List<Guide.GuideItem> items;
    private final Dialog dialog;
    private final ImageView tipImage;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GuideListener listener;
    /**
     * The index of the item on screen. It equals items.size() once the last item is passed, and
     * every use checks it, so an empty list draws only the dim.
     */
    private int index;

    GuideBackground(Context context, List<Guide.GuideItem> items, Dialog dialog) {
        super(context);
        this.items = items;
        this.dialog = dialog;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        tipImage = new ImageView(context);
        addView(tipImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // The first item is shown in the constructor, before any listener can be set. That is why
        // no onNext fires for it.
        showItem();
    }

    void setListener(GuideListener listener) {
        this.listener = listener;
    }

    private void next() {
        index++;
        if (index < items.size()) {
            showItem();
            if (listener != null) {
                listener.onNext(index);
            }
        } else {
            dialog.dismiss();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    private void showItem() {
        if (index < items.size()) {
            tipImage.setImageResource(items.get(index).imageRes);
        }
        // The tip's position depends on the current item, so a new layout pass is needed as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * The current item's view bounds in this view's coordinates, widened by the item's padding.
     */
    private RectF targetBounds(Guide.GuideItem item) {
        int[] target = new int[2];
        int[] origin = new int[2];
        item.view.getLocationOnScreen(target);
        getLocationOnScreen(origin);
        // Both locations are screen coordinates, so their difference puts the target in this
        // view's coordinates. For example, a target at (100, 300) and this view at (0, 50) give
        // left 100, top 250.
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left - item.paddingLeft, top - item.paddingTop,
                left + item.view.getWidth() + item.paddingRight, top + item.view.getHeight() + item.paddingBottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (index < items.size()) {
            Guide.GuideItem item = items.get(index);
            RectF bounds = targetBounds(item);
            // Adding the padding back cancels the widening, so the offset counts from the view's
            // own corner. For example, bounds.left 90 with paddingLeft 10 and offsetX 20 puts the
            // image at x 120.
            int x = (int) bounds.left + item.paddingLeft + item.offsetX;
            int y = (int) bounds.top + item.paddingTop + item.offsetY;
            tipImage.layout(x, y, x + tipImage.getMeasuredWidth(), y + tipImage.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        // Once the last item is passed, only the dim remains until the dialog goes away.
        if (index >= items.size()) {
            return;
        }
        Guide.GuideItem item = items.get(index);
        RectF bounds = targetBounds(item);
        if (item.state == Guide.State.CIRCLE) {
            // The circle spans the larger side, so a 200x80 box gets radius 100 and reaches past
            // the short sides.
            float radius = Math.max(bounds.width(), bounds.height()) / 2;
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), radius, clearPaint);
        } else if (item.state == Guide.State.ROUND_RECT) {
            // A corner radius of half the height gives fully rounded ends.
            float radius = bounds.height() / 2;
            canvas.drawRoundRect(bounds, radius, radius, clearPaint);
        } else {
            canvas.drawRect(bounds, clearPaint);
        }
    }
}
