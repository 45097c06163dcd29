/*
 * Builds a slider page that shows the image at imageUrl in a Fresco SimpleDraweeView, optionally
 * with rounded corners. Each getView call inflates a fresh layout, loads the image at the target
 * size and binds the click handler to the image view rather than the root.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.R;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;

public class ImageSliderView extends BaseSliderView {
    public boolean rounded = false;

    public ImageSliderView(Context context) {
        super(context);
    }

    public ImageSliderView(Context context,boolean rounded){
        super(context);
        this.context = context;
        this.rounded = rounded;
        // Only the width is preset, to the screen width; targetHeight stays 0 unless setTargetSize
        // changes it.
        targetWidth = DimenUtils.getScreenWidth(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(context).inflate(R.layout.sf_layout_slider_default_item,null);
        SimpleDraweeView target = ButterKnife.findById(v,R.id.sdv_slider_item_img);
        if (rounded){
            RoundingParams roundingParams = new RoundingParams();
            // The hierarchy ends with a corner radius of 8 from RoundingParams.fromCornersRadius,
            // the last rounding value given to the builder.
            target.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(context.getResources()).setRoundingParams(roundingParams).setRoundingParams(RoundingParams.fromCornersRadius(8f)).build());
        }

        loadImage(target);

        bindOnClick(target);

        return v;
    }

    protected void loadImage(SimpleDraweeView draweeView) {
        FrescoHelper.loadImage(draweeView, imageUrl, targetWidth, targetHeight);
    }

}
