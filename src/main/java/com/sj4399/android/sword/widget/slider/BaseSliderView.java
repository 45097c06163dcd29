/*
 * Holds the settings for one slider page: an image source, a suggested size, an extra Bundle and a
 * click listener, each set through chained setters that return the same object. Subclasses build
 * the page in getView and call bindOnClick on the view that should react to taps, which hands the
 * current Bundle to the listener.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.File;

public abstract class BaseSliderView {

    protected Context context;
    private Bundle bundle;
    protected int position = -1;
    protected int targetWidth = 0;
    protected int targetHeight = 0;

    protected String imageUrl;
    protected File imageFile;
    protected OnSliderClickListener sliderClickListener;

    public BaseSliderView(Context context) {
        this.context = context;
    }

    /**
     * 设置图片的建议尺寸，加载图片时使用
     */
    public BaseSliderView setTargetSize(int width, int height){
        this.targetWidth = width;
        this.targetHeight = height;

        return this;
    }

    public BaseSliderView setImageUrl(String url) {
        // Throws IllegalStateException when an image file is set or position is not -1, before
        // imageUrl is touched, so a rejected call leaves the field unchanged.
        if (imageFile != null || position != -1) {
            throw new IllegalStateException("Call multi image function,"
                    + "you only have permission to call it once");
        }
        this.imageUrl = url;
        return this;
    }

    public abstract View getView();

    public BaseSliderView setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener l) {
        this.sliderClickListener = l;
        return this;
    }

    public interface OnSliderClickListener {

        void onSliderClick(Bundle bundle);
    }

    protected void bindOnClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Listener and bundle are read at tap time, so setters called after binding still
                // apply.
                if (sliderClickListener != null) {
                    sliderClickListener.onSliderClick(getBundle());
                }
            }
        });
    }
}
