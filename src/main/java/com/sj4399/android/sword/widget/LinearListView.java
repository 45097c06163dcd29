/*
 * Shows one child view per adapter item in a LinearLayout, with no recycling and no scrolling of
 * its own. setAdapter moves the observer from the old adapter to the new one and rebuilds. After
 * that, every change or invalidation the adapter reports rebuilds all rows through bindViews.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * LinearLayout that shows every view of a ListAdapter, for short lists inside scrolling screens.
 * The rows follow the adapter's data changes.
 */
public class LinearListView extends LinearLayout {

    private ListAdapter adapter;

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

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets vertical only when no android:orientation attribute is given, so an orientation set
        // in XML is kept; otherwise LinearLayout's horizontal default would apply.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        bindViews();
    }

    private void bindViews() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passes null as convertView, so every rebuild creates fresh rows and the views just
            // removed are never reused.
            View child = adapter.getView(i, null, this);
            addView(child);
        }
    }
}
