/*
 * Loading view whose initViews swaps the base setup for a frame-animation background. It stores
 * the result in the inherited background field. The cast throws ClassCastException if
 * bg_skin_loading_anim does not inflate to an AnimationDrawable.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.sj4399.android.sword.view.LoadingView;
import com.sj4399.gamehelper.wzry.R;

public class SkinFundLoadingView extends LoadingView {
    public SkinFundLoadingView(Context context) {
        super(context);
    }

    public SkinFundLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinFundLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        this.setBackgroundResource(R.drawable.bg_skin_loading_anim);
        // getBackground returns the drawable just set, so the cast depends on that resource being
        // an animation list.
        background = (AnimationDrawable) getBackground();
    }
}
