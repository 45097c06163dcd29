/*
 * Builds a full-window overlay for an Activity. The overlay is a GuideView added to the window's
 * decor view, with highlight targets and hint images. Callers chain addTarget and addImage, then
 * call show. show pads the overlay by the status bar height, hands it the target list, attaches it
 * at MATCH_PARENT and tells the optional listener. With dismissOnTouch on, which is the default,
 * any touch removes the overlay. dismiss recycles and detaches the overlay only while it is still
 * attached, so calling it more than once does nothing.
 */
package com.sj4399.gamehelper.wzry.app.widget.guide;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * NewbieGuide 新手引导
 */

public class NewbieGuide {

    private Activity activity;
    private GuideView guideView;
    private FrameLayout decorView;
    private List<HighlightTarget> targets;
    private boolean dismissOnTouch = true;

    private OnGuideChangedListener listener;

    public NewbieGuide(Activity activity) {
        attach(activity);
    }

    private NewbieGuide attach(Activity activity) {
        this.activity = activity;
        // The decor view is the window's root, so an overlay added here covers the whole window,
        // the action bar and the content alike.
        decorView = (FrameLayout) this.activity.getWindow().getDecorView();
        guideView = new GuideView(this.activity);
        targets = new ArrayList<>();
        return this;
    }

    public NewbieGuide addTarget(View view, int shape) {
        HighlightTarget target = new HighlightTarget(view, shape);
        targets.add(target);
        return this;
    }

    public NewbieGuide addImage(int resId, int x, int y) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(resId);
        // Images go straight into guideView, while targets only reach it when show calls setDate;
        // both must be added before show.
        guideView.addView(imageView, buildLayoutParams(x, y));
        return this;
    }

    /**
     * Each axis works the same way. A value of 0 centers the image. A negative value pins it to
     * the far edge with a margin of -value. A positive value is a margin from the near edge.
     * Example: x = -30 aligns right with rightMargin 30, and y = 120 gives topMargin 120. An exact
     * 0 offset from the left or top edge can't be expressed, because 0 means center.
     */
    private RelativeLayout.LayoutParams buildLayoutParams(int x, int y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (x == 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (x < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = -x;
        } else {
            params.leftMargin = x;
        }
        if (y == 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (y < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = -y;
        } else {
            params.topMargin = y;
        }
        return params;
    }

    public void show() {
        int statusBarHeight = GuideScreenUtils.getStatusBarHeight(activity);
        // The top padding equals the status bar height, which moves the overlay's content below
        // the status bar.
        guideView.setPadding(0, statusBarHeight, 0, 0);
        guideView.setDate(targets);
        decorView.addView(guideView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onShowed();
        }

        if (dismissOnTouch) {
            guideView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The first touch event of any kind removes the guide. Returning false leaves
                    // the event unconsumed.
                    dismiss();
                    return false;
                }
            });
        }
    }

    public void dismiss() {
        if (guideView != null && guideView.getParent() != null) {
            // recycler runs while the view is still attached, before it is removed from its
            // parent.
            guideView.recycler();
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            if (listener != null) {
                listener.onRemoved();
            }
        }
    }

    public NewbieGuide setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    public interface OnGuideChangedListener {
        /**
         * 显示
         */
        void onShowed();

        /**
         * 移除
         */
        void onRemoved();
    }
}
