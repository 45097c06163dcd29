/*
 * Vertical marquee built on ViewFlipper that cycles through a list of child views every four
 * seconds with the marquee in and out animations, reporting taps with the tapped view's position.
 * setViews replaces the children and starts flipping; the listener can be set before or after it,
 * since each click reads the current field.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.sj4399.gamehelper.wzry.R;

import java.util.List;

/**
 * 上移动画的marquee控件
 */
public class UpMarqueeView extends ViewFlipper {

    private Context mContext;
    /**
     * The animations keep the durations from their resources unless this is true when init runs,
     * and it is false at that point.
     */
    private boolean isSetAnimDuration = false;
    private int interval = 4000;
    private int animDuration = 500;
    private OnItemClickListener onItemClickListener;

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration)
            animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration)
            animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }

    public void setViews(final List<View> views) {
        // A null or empty list is ignored, so the current children keep flipping.
        if (null == views || views.size() == 0)
            return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // Each view captures its own index, so a tap on the third view reports position 2
            // along with that view.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener)
                        onItemClickListener.onItemClick(position, views.get(position));
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
