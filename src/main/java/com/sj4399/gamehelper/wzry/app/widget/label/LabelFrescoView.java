/*
 * Draws a diagonal corner label on top of a Fresco SimpleDraweeView image. Every constructor ends
 * in init, which builds a LabelViewHelper from the XML attributes. onDraw lets the image draw
 * first and then has the helper paint the label. The label getters and setters only forward to the
 * helper, passing this view so the helper can invalidate it when a value really changes.
 */
package com.sj4399.gamehelper.wzry.app.widget.label;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class LabelFrescoView extends SimpleDraweeView {

    private LabelViewHelper labelViewHelper;

    public LabelFrescoView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context, null, 0);
    }

    public LabelFrescoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LabelFrescoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LabelFrescoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Called once from each constructor. The code-only constructors pass null attrs and defStyle
     * 0, so the helper falls back to its built-in defaults.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // Layer types exist only from API 11 on. A software layer sends the label's path and
        // text-on-path drawing through a software canvas.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        labelViewHelper = new LabelViewHelper(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the label always lands on top of it.
        super.onDraw(canvas);
        // Measured size is passed because the helper rebuilds its label paths from it on every
        // draw.
        labelViewHelper.draw(canvas, getMeasuredWidth(), getMeasuredHeight());
    }

    public int getLabelHeight() {
        return labelViewHelper.getHeight();
    }

    /**
     * Takes dp. The helper converts it to pixels and redraws only when the pixel value differs.
     */
    public void setLabelHeight(int height) {
        labelViewHelper.setHeight(this, height);
    }

    public int getLabelDistance() {
        return labelViewHelper.getDistance();
    }

    public void setLabelDistance(int distance) {
        labelViewHelper.setDistance(this, distance);
    }

    public boolean isLabelVisual() {
        return labelViewHelper.isVisual();
    }

    public void setLabelVisual(boolean visual) {
        labelViewHelper.setVisual(this, visual);
    }

    public int getLabelOrientation() {
        return labelViewHelper.getOrientation();
    }

    public void setLabelOrientation(int orientation) {
        labelViewHelper.setOrientation(this, orientation);
    }

    public int getLabelTextColor() {
        return labelViewHelper.getTextColor();
    }

    public void setLabelTextColor(int textColor) {
        labelViewHelper.setTextColor(this, textColor);
    }

    public int getLabelBackgroundColor() {
        return labelViewHelper.getBackgroundColor();
    }

    public void setLabelBackgroundColor(int backgroundColor) {
        labelViewHelper.setBackgroundColor(this, backgroundColor);
    }

    /**
     * There is no matching getter. An alpha of 0 leaves the fill using the background colour's own
     * alpha.
     */
    public void setLabelBackgroundAlpha(int backgroundAlpha) {
        labelViewHelper.setBackgroundAlpha(this, backgroundAlpha);
    }

    public String getLabelText() {
        return labelViewHelper.getText();
    }

    public void setLabelText(String text) {
        labelViewHelper.setText(this, text);
    }

    public int getLabelTextSize() {
        return labelViewHelper.getTextSize();
    }

    /**
     * Passed through unchanged; the helper draws with it as a pixel size.
     */
    public void setLabelTextSize(int textSize) {
        labelViewHelper.setTextSize(this, textSize);
    }

    public int getLabelTextStyle() {
        return labelViewHelper.getTextStyle();
    }

    public void setLabelTextStyle(int textStyle) {
        labelViewHelper.setTextStyle(this, textStyle);
    }
}
