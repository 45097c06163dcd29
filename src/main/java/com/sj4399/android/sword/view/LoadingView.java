/*
 * Starts the subclass's frame animation when the view is attached and shown, and stops it when the
 * view is hidden or detached; with a null background it does nothing.
 */
package com.sj4399.android.sword.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * View that plays a frame animation while it is shown. Subclasses set the animation in initViews
 * and keep it in {@link #background}.
 */
public abstract class LoadingView extends View {

    protected AnimationDrawable background;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside this constructor, before the subclass's field initializers and constructor
        // body, so initViews must not rely on them.
        initViews();
    }

    public abstract void initViews();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (background != null) {
            // Stopped on detach so the animation stops running once the view leaves the window.
            background.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Also fires when an ancestor's visibility changes, which isShown reflects.
        updateAnimation();
    }

    private void updateAnimation() {
        if (background == null) {
            return;
        }
        // isShown is true only when this view and every ancestor are visible and attached to a
        // window.
        if (isShown()) {
            background.start();
        } else {
            background.stop();
        }
    }
}
