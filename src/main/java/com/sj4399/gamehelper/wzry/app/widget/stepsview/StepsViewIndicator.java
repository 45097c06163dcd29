package com.sj4399.gamehelper.wzry.app.widget.stepsview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar through one circle per step; the bar and circles up to the completed position take the
 * progress colour, the rest the bar colour. Tells its listener where the circles lie after each
 * layout, so labels can be placed under them.
 */
public class StepsViewIndicator extends View {

    public interface OnDrawListener {
        void onReady();
    }

    private static final float THUMB_RADIUS_DP = 6;
    private static final float BAR_HEIGHT_DP = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> thumbXPositions = new ArrayList<>();
    private final float density;
    private OnDrawListener drawListener;
    private String[] labels = new String[0];
    private int stepSize;
    private int completedPosition;
    private int progressColor = 0xFFFFFF00;
    private int barColor = 0xFF000000;

    public StepsViewIndicator(Context context) {
        this(context, null);
    }

    public StepsViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
        computePositions(getWidth());
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setCompletedPosition(int completedPosition) {
        this.completedPosition = completedPosition;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
    }

    /**
     * The x of each step's circle centre, in this view's coordinates.
     */
    public List<Float> getThumbContainerXPosition() {
        return thumbXPositions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (THUMB_RADIUS_DP * 2 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computePositions(w);
    }

    private void computePositions(int w) {
        if (w == 0) {
            return;
        }
        thumbXPositions.clear();
        // Each step gets an equal share of the width with its circle in the middle.
        float share = stepSize > 0 ? (float) (w - getPaddingLeft() - getPaddingRight()) / stepSize : 0;
        for (int i = 0; i < stepSize; i++) {
            thumbXPositions.add(getPaddingLeft() + share * (i + 0.5f));
        }
        invalidate();
        // Posted, so the listener may add views outside this layout pass.
        post(new Runnable() {
            @Override
            public void run() {
                if (drawListener != null) {
                    drawListener.onReady();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (thumbXPositions.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float radius = THUMB_RADIUS_DP * density;
        float barHalf = BAR_HEIGHT_DP * density / 2;
        for (int i = 0; i < thumbXPositions.size() - 1; i++) {
            paint.setColor(i < completedPosition ? progressColor : barColor);
            canvas.drawRect(thumbXPositions.get(i), centerY - barHalf, thumbXPositions.get(i + 1), centerY + barHalf, paint);
        }
        for (int i = 0; i < thumbXPositions.size(); i++) {
            paint.setColor(i <= completedPosition ? progressColor : barColor);
            canvas.drawCircle(thumbXPositions.get(i), centerY, radius, paint);
        }
    }
}
