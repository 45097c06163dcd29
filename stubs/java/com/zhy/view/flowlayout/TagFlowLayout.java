// Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout filled from a
// TagAdapter whose tags report clicks and keep at most maxSelectCount of them selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Adds one view per adapter item; a click toggles that tag's selection, then calls the listener. A
 * limit of 0 blocks selection, and a full selection drops its oldest tag. The library instead
 * refuses further picks when the limit is above one.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener onTagClickListener;
    /** -1: no limit; 0: tags are not selectable. */
    private int maxSelectCount = -1;
    private final LinkedList<View> selected = new LinkedList<>();

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        while (count >= 0 && selected.size() > count) {
            selected.removeFirst().setSelected(false);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tag);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tag);
        }
    }

    /** Selecting past the limit lets go of the oldest selected tag. */
    private void toggle(View tag) {
        if (maxSelectCount == 0) {
            return;
        }
        if (selected.remove(tag)) {
            tag.setSelected(false);
            return;
        }
        if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            selected.removeFirst().setSelected(false);
        }
        selected.add(tag);
        tag.setSelected(true);
    }
}
