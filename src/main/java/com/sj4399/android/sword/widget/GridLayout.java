/*
 * bindViews builds or reuses one child per adapter item and runs again whenever the adapter
 * reports a change. onMeasure picks the column count and cell width, measures every child to that
 * width and adds up the row heights. onLayout repeats the column math with the final width and
 * places the cells row by row, each row starting below the tallest cell of the row above.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.sj4399.android.sword.R;

/**
 * Grid of an adapter's views that does not scroll, for grids inside lists and scroll views. Every
 * view is made at once; the layout follows the adapter's data changes.
 * <p>
 * Columns: numColumns when set, otherwise as many columnWidth-wide columns as fit, otherwise one.
 * A cell is columnWidth wide when that is set, otherwise the width shared out evenly. A row is as
 * high as its highest cell, or as high as the cells are wide when square.
 */
public class GridLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * 0 means unset, in which case columns is derived from columnWidth.
     */
    private int numColumns;
    private int columnWidth;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean isSquare;

    /**
     * Both a change and an invalidation rebuild every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindViews();
        }

        @Override
        public void onInvalidated() {
            bindViews();
        }
    };

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
        // Absent attributes read as 0, that is unset.
        numColumns = a.getInt(R.styleable.GridLayout_android_numColumns, 0);
        columnWidth = a.getDimensionPixelSize(R.styleable.GridLayout_android_columnWidth, 0);
        horizontalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_android_horizontalSpacing, 0);
        verticalSpace = a.getDimensionPixelSize(R.styleable.GridLayout_android_verticalSpacing, 0);
        a.recycle();
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering stops the old adapter's changes from rebuilding this grid.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A null adapter gives a count of 0, so every child is removed.
        bindViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The setters only request a layout and leave the existing children in place.
     */
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        requestLayout();
    }

    /**
     * @param columnWidth in pixels
     */
    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        requestLayout();
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        requestLayout();
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    public void setIsSquare(boolean isSquare) {
        this.isSquare = isSquare;
        requestLayout();
    }

    /**
     * Asks the adapter for every view again, handing back the current ones for reuse.
     */
    private void bindViews() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at this index is offered to the adapter for reuse.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    // The replacement takes the same index, so child order keeps matching adapter
                    // positions.
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            final int position = i;
            // Set on every bind with that bind's position; this replaces any click listener the
            // adapter put on the item's root view.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
        if (getChildCount() > count) {
            // Leftover children are removed: 5 children and a new count of 3 remove the 2 starting
            // at index 3.
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
    }

    private int columns(int contentWidth) {
        if (numColumns > 0) {
            return numColumns;
        }
        if (columnWidth > 0 && contentWidth > 0) {
            // Spacing is counted between columns only: width 700, columnWidth 200 and spacing 20
            // give 720/220 = 3 columns.
            return Math.max(1, (contentWidth + horizontalSpace) / (columnWidth + horizontalSpace));
        }
        return 1;
    }

    private int cellWidth(int contentWidth, int columns) {
        if (columnWidth > 0) {
            return columnWidth;
        }
        // With no columnWidth, width 700, 3 columns and spacing 20 give (700-40)/3 = 220; the max
        // keeps a too-narrow width from going negative.
        return Math.max(0, (contentWidth - (columns - 1) * horizontalSpace) / columns);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width has no usable size, so it is rebuilt from the columns: numColumns
        // unset and columnWidth 200 give one 200-pixel column.
        if (widthMode == MeasureSpec.UNSPECIFIED && columnWidth > 0) {
            int cols = numColumns > 0 ? numColumns : 1;
            contentWidth = cols * columnWidth + (cols - 1) * horizontalSpace;
        }
        int columns = columns(contentWidth);
        int cellWidth = cellWidth(contentWidth, columns);
        int count = getChildCount();
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The width is exact; the height is exact when square, otherwise unconstrained so the
            // child picks its own.
            int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = isSquare
                    ? MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at its last column or at the last child, and every row but the first
            // adds verticalSpace: 5 children in 3 columns give h0 + (h1 + verticalSpace).
            if (i % columns == columns - 1 || i == count - 1) {
                height += rowHeight + (i >= columns ? verticalSpace : 0);
                rowHeight = 0;
            }
        }
        // With 2 children, 3 columns, cell 200 and spacing 20, the used width is 2*220-20 = 420,
        // the width of the items present.
        int usedWidth = columnWidth > 0
                ? Math.min(count, columns) * (cellWidth + horizontalSpace) - (count > 0 ? horizontalSpace : 0)
                : contentWidth;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.max(0, usedWidth) + getPaddingLeft() + getPaddingRight();
        // An AT_MOST parent caps the width at its size; an EXACTLY parent's size is taken as it
        // is.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        // resolveSize fits the summed height to the parent's height spec.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The final width can differ from the measure spec, so columns and cell width are computed
        // again here.
        int contentWidth = r - l - getPaddingLeft() - getPaddingRight();
        int columns = columns(contentWidth);
        int cellWidth = cellWidth(contentWidth, columns);
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % columns;
            // Each new row starts below the tallest cell of the row above, plus the vertical
            // spacing.
            if (column == 0 && i > 0) {
                top += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + column * (cellWidth + horizontalSpace);
            // Measured sizes are used, so a child narrower than its cell sits at the cell's left
            // edge.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
