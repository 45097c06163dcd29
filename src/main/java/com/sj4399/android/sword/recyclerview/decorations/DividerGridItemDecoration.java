/*
 * Reserves gaps between grid cells in getItemOffsets and paints the divider into them in onDraw.
 * Both methods use the same last-column and last-row rules, so the painted lines fall inside the
 * reserved space. A cell's column comes from its adapter position modulo the span count of a
 * GridLayoutManager. Any other layout manager counts as a single column.
 */
package com.sj4399.android.sword.recyclerview.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the cells of a grid: below every row but the last and right of every
 * column but the last.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = spanCount(parent);
        // The last row holds count % spanCount cells, or a full row when that is zero. With 10
        // items in 4 columns it starts at 10 - 2 = 8; with 8 items it starts at 8 - 4 = 4.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Position 3 in 4 columns gives 4 % 4 == 0, so that cell is in the last column and
            // gets no vertical line. This assumes each item takes one span.
            boolean lastColumn = (position + 1) % spanCount == 0;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // Past a cell that is not in the last column, the horizontal line runs one divider
            // width further so it also fills the corner where it crosses the vertical line.
            int right = child.getRight() + params.rightMargin + (lastColumn ? 0 : mDivider.getIntrinsicWidth());
            int top = child.getBottom() + params.bottomMargin;
            // Cells in the last row get no line beneath them, matching the zero bottom offset.
            if (position < lastRowStart) {
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }

            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            if (!lastColumn) {
                mDivider.setBounds(vLeft, vTop, vLeft + mDivider.getIntrinsicWidth(), vBottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // These offsets must follow the same rules as onDraw, or lines would paint over
        // neighbouring cells or leave gaps bare.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int spanCount = spanCount(parent);
        boolean lastColumn = (position + 1) % spanCount == 0;
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        boolean lastRow = position >= lastRowStart;
        // Only right and bottom gaps are added, so the first row and first column sit flush with
        // the grid's edges.
        outRect.set(0, 0,
                lastColumn ? 0 : mDivider.getIntrinsicWidth(),
                lastRow ? 0 : mDivider.getIntrinsicHeight());
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }
}
