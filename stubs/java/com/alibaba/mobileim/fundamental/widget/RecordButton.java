// Stand-in for the IM SDK's RecordButton (com.alibaba.mobileim.fundamental.widget): the
// hold-to-talk button, which knows when it is held down.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class RecordButton extends Button {
    private boolean longPress;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPress = true;
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            longPress = false;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    public boolean isLongPress() {
        return longPress;
    }
}
