/*
 * Loading view that uses the lce_loading_anim drawable as its background, set up through the
 * overridden initViews hook.
 */
package com.sj4399.android.sword.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.sj4399.android.sword.R;

public class AppLoadingView extends LoadingView {

    public AppLoadingView(Context context) {
        super(context);
    }

    public AppLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        setBackgroundResource(R.drawable.lce_loading_anim);
        // The cast throws if the resource is not an animation-list; the result goes to the
        // inherited background field.
        background = (AnimationDrawable) getBackground();
    }
}
