/*
 * Acts as its own focus listener and text watcher. The clear icon is shown or hidden by swapping
 * the right compound drawable, and onTouchEvent treats a tap on that drawable's area as a request
 * to clear the text.
 */
package com.sj4399.android.sword.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sj4399.android.sword.R;

/**
 * EditText with a clear button at its end, shown while it has focus and text; tapping the button
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Taken from the layout's right drawable, or the library's default icon.
     */
    private Drawable clearDrawable;
    /**
     * Copy of the focus state, so onTextChanged knows whether to show the icon.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right one; 0, 1 and 3 are left, top and bottom.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.sword_ic_edit_clear);
        }
        // Bounds must be set because setCompoundDrawables uses them as given.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // An outside call to setOnFocusChangeListener replaces this one, and the icon then no
        // longer follows focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drawable is present only while it is visible, so taps where a hidden icon would be
        // are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // Width 400, paddingRight 10 and totalPaddingRight 60 make the icon zone 340 < x <
            // 390.
            boolean onClear = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (onClear) {
                setText("");
            }
        }
        // The event is still passed on, so cursor placement and focus handling go on as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // While unfocused, text set from code leaves the icon hidden.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing to do
    }
}
