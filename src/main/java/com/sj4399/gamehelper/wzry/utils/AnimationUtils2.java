/*
 * Builds a fresh fade-in animation on each call: alpha rises from 0 to 1 over 1200 ms, starting
 * slowly and speeding up.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils2 {

    public static Animation createFadeInAnimation() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(1200);
        return animation;
    }
}
