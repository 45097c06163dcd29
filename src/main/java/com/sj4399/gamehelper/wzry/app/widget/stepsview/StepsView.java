/*
 * Compound view showing a step indicator with a row of text labels beneath it. Setters store
 * values, forward most of them to the StepsViewIndicator and return this for chaining; drawView
 * checks the labels and completed position and then invalidates the indicator. When the indicator
 * reports onReady, the labels are rebuilt as TextViews placed at the indicator's thumb x
 * positions. setLabels must come before drawView.
 */
package com.sj4399.gamehelper.wzry.app.widget.stepsview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;

import java.util.List;

public class StepsView extends LinearLayout implements StepsViewIndicator.OnDrawListener {

    private String[] mLabels;
    private StepsViewIndicator mStepsViewIndicator;
    private FrameLayout mLabelsLayout;
    private int mProgressColorIndicator = 0xFFFFFF00;
    private int mLabelColorIndicator = 0xFF000000;
    private int mBarColorIndicator = 0xFF000000;
    private int mCompletedPosition = 0;


    public StepsView(Context context) {
        this(context, null);
    }

    public StepsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        // Inflating with this as root attaches the layout's views as children, so both ids must
        // exist in that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wzry_widget_steps_view, this);

        mStepsViewIndicator = (StepsViewIndicator) view.findViewById(R.id.steps_indicator_view);
        mStepsViewIndicator.setDrawListener(this);

        mLabelsLayout = (FrameLayout) view.findViewById(R.id.labels_container);

    }

    public String[] getLabels() {
        return mLabels;
    }

    /**
     * The label count becomes the indicator's step count; a null array throws at labels.length.
     */
    public StepsView setLabels(String[] labels) {
        mLabels = labels;
        mStepsViewIndicator.setStepSize(labels.length);
        mStepsViewIndicator.setLabels(labels);
        return this;
    }

    public int getProgressColorIndicator() {
        return mProgressColorIndicator;
    }

    public StepsView setProgressColorIndicator(int progressColorIndicator) {
        mProgressColorIndicator = progressColorIndicator;
        mStepsViewIndicator.setProgressColor(mProgressColorIndicator);
        return this;
    }

    public int getLabelColorIndicator() {
        return mLabelColorIndicator;
    }

    /**
     * Only stored: the color applies when labels are next rebuilt, not to labels already shown.
     */
    public StepsView setLabelColorIndicator(int labelColorIndicator) {
        mLabelColorIndicator = labelColorIndicator;
        return this;
    }

    public int getBarColorIndicator() {
        return mBarColorIndicator;
    }

    public StepsView setBarColorIndicator(int barColorIndicator) {
        mBarColorIndicator = barColorIndicator;
        mStepsViewIndicator.setBarColor(mBarColorIndicator);
        return this;
    }

    public int getCompletedPosition() {
        return mCompletedPosition;
    }

    /**
     * No range check here; drawView rejects an out-of-range position.
     */
    public StepsView setCompletedPosition(int completedPosition) {

        mCompletedPosition = completedPosition;
        mStepsViewIndicator.setCompletedPosition(mCompletedPosition);
        return this;
    }

    /**
     * With 3 labels, position 2 passes while 3 throws "Index : 3, Size : 3"; negative positions
     * are not checked.
     */
    public void drawView() {
        if (mLabels == null)
            throw new IllegalArgumentException("labels must not be null.");

        if (mCompletedPosition > mLabels.length -1)
            throw new IndexOutOfBoundsException(
                    String.format("Index : %s, Size : %s",
                            mCompletedPosition, mLabels.length));

        mStepsViewIndicator.invalidate();
    }


    /**
     * Called by the indicator once its thumb positions are known.
     */
    @Override
    public void onReady() {
        drawLabels();
    }

    /**
     * Old labels are removed first so repeated onReady calls do not stack duplicates; the loop
     * stops at the shorter of labels and positions.
     */
    private void drawLabels() {
        List<Float> positions = mStepsViewIndicator.getThumbContainerXPosition();
        mLabelsLayout.removeAllViews();
        if (mLabels == null) {
            return;
        }
        for (int i = 0; i < mLabels.length && i < positions.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(mLabels[i]);
            textView.setTextColor(mLabelColorIndicator);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Measuring before layout gives the natural width needed for centring: at position 100
            // with width 40, x becomes 80.
            textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            // Centred under the step's circle.
            textView.setX(positions.get(i) - textView.getMeasuredWidth() / 2f);
            mLabelsLayout.addView(textView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
