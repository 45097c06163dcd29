/*
 * Draws a rounded download button whose look depends on one of five integer states. NORMAL,
 * WAITING, PAUSE and FINISHED fill the shape with one flat color, while DOWNLOADING fills it with
 * a hard-edged horizontal split at the current progress fraction. Callers drive it through
 * setProgressText, which animates mProgress toward a target, or through setPauseText,
 * setWaitingText and setFinishText, which switch the state and the label together. onDraw paints
 * the background first and then the centered label, and in DOWNLOADING the label pass reuses the
 * fraction the background pass just stored to recolor the glyphs the fill already covers. State,
 * integer progress and label are carried across instance-state saves by SavedState.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;

public class ProgressButton extends TextView {
    /**
     * Values kept in mState; both draw passes switch on them, and any other int makes them paint
     * nothing.
     */
    public static final int NORMAL     = 0;
    public static final int DOWNLOADING = 1;
    public static final int WAITING   = 2;
    public static final int PAUSE     = 3;
    public static final int FINISHED   = 4;

    private Context mContext;

    private RectF mBackgroundBounds;
    private Paint mBackgroundPaint;
    private int mBackgroundSecondColor;
    private LinearGradient mProgressBgGradient;
    private LinearGradient mProgressTextGradient;
    /**
     * Holds mProgress / mMaxProgress. It is written by drawBackground in DOWNLOADING and read
     * afterwards by drawTextAbove, so the label pass depends on the background pass running first
     * in the same frame.
     */
    private float mProgressPercent;
    private float mButtonRadius;
    private CharSequence mCurrentText;
    private int mBackroundStartColor;
    private int mBackgroundFinishedColor;
    private int mBackgroundColor;
    private int mBackroundPauseColor;

    private volatile Paint mTextPaint;
    private int mMinProgress;
    private int mMaxProgress;
    private int mTextCoverColor;
    private int mTextColor;
    private float mAboveTextSize = 32;
    /**
     * The -1 only survives when the constructor returns early in edit mode; init otherwise resets
     * it to 0.
     */
    private float mProgress = -1;
    private int mState;
    private ValueAnimator mProgressAnimation;
    /**
     * Target that the update listener moves mProgress toward, set by setProgressText.
     */
    private float mToProgress;

    public float getProgress() {
        return mProgress;
    }

    /**
     * Only stores the value without redrawing, and a running progress animation overwrites it on
     * its next frame.
     */
    public void setProgress(float progress) {
        mProgress = progress;
    }

    /**
     * 移除所有动画
     */
    public void removeAllAnim() {
        // Removing all listeners also drops the update listener from setupAnimations, so later
        // animations no longer move mProgress.
        mProgressAnimation.cancel();
        mProgressAnimation.removeAllListeners();
    }

    public float getButtonRadius() {
        return mButtonRadius;
    }

    /**
     * A radius of 0 is replaced on the next draw with half the measured height, which gives
     * pill-shaped ends.
     */
    public void setButtonRadius(float radius) {
        mButtonRadius = radius;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * Stores the color for the part of the label not yet covered by progress. TextView's own
     * setTextColor is not called, so the inherited text color stays as it was.
     */
    @Override public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextCoverColor() {
        return mTextCoverColor;
    }

    public void setTextCoverColor(int color) {
        mTextCoverColor = color;
    }

    public int getMinProgress() {
        return mMinProgress;
    }

    public void setMinProgress(int minProgress) {
        mMinProgress = minProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    @Override public float getTextSize() {
        return mAboveTextSize;
    }

    /**
     * Updates mTextPaint directly instead of TextView's size; the new size shows on the next
     * redraw.
     */
    @Override public void setTextSize(float size) {
        mAboveTextSize = size;
        mTextPaint.setTextSize(mAboveTextSize);
    }

    public ProgressButton(Context context) {
        this(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews skip attribute reading, paint creation and animator setup, and onDraw
        // makes the same check so the unset paints are never drawn with.
        if (isInEditMode()) {
            return;
        }

        mContext = context;

        // Order matters: init builds the text paint from the mAboveTextSize that initAttrs read,
        // and setupAnimations must run before any setProgressText call.
        initAttrs(context, attrs);
        init();
        setupAnimations();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        // indices into R.styleable.ProgressButton
        mBackgroundColor = attributes.getColor(1, Color.parseColor("#ffbc1e"));
        mBackroundStartColor = attributes.getColor(3, Color.parseColor("#ffbc1e"));
        mBackroundPauseColor = attributes.getColor(4, Color.parseColor("#ffbc1e"));
        mBackgroundFinishedColor = attributes.getColor(5, Color.parseColor("#2f9ceb"));
        mBackgroundSecondColor = attributes.getColor(2, Color.LTGRAY);
        // The view is not measured yet during construction, so the default radius is 0, which
        // drawBackground later replaces with half the height.
        mButtonRadius = attributes.getFloat(0, getMeasuredHeight() / 2);
        // Defaults to the download fill color, so the uncovered label stands out against the
        // mBackgroundSecondColor part of the fill.
        mTextColor = attributes.getColor(6, mBackgroundColor);
        mTextCoverColor = attributes.getColor(8, Color.WHITE);
        mAboveTextSize = attributes.getDimension(7, 32f);

        attributes.recycle();
    }

    private void init() {
        mMaxProgress = 100;
        mMinProgress = 0;
        mProgress = 0;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mAboveTextSize);

        if (Build.VERSION.SDK_INT >= 11) {
            ProgressButton.this.setLayerType(LAYER_TYPE_SOFTWARE, mTextPaint);
        }

        mState = NORMAL;
        invalidate();
    }

    private void setupAnimations() {
        // Animates a factor from 0 to 1 over 500 ms, which the listener below turns into steps
        // toward mToProgress.
        mProgressAnimation = ValueAnimator.ofFloat(0, 1).setDuration(500);
        mProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // Each frame closes the animated fraction of the gap that is still left, building
                // on the value already updated. With mProgress 20, target 60 and frames at 0.25
                // then 0.5, mProgress becomes 30 and then 45, and it reaches 60 only when the
                // fraction hits 1.
                mProgress = mProgress + value * (mToProgress - mProgress);
                invalidate();
            }
        });
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        drawing(canvas);
    }

    private void drawing(Canvas canvas) {
        drawBackground(canvas);
        drawTextAbove(canvas);
    }

    private void drawBackground(Canvas canvas) {
        mBackgroundBounds = new RectF();

        if (mButtonRadius == 0) {
            mButtonRadius = getMeasuredHeight() / 2;
        }

        // A 2-pixel inset on every side keeps the rounded edges inside the view bounds.
        mBackgroundBounds.left = 2;
        mBackgroundBounds.top = 2;
        mBackgroundBounds.right = getMeasuredWidth() - 2;
        mBackgroundBounds.bottom = getMeasuredHeight() - 2;

        switch (mState) {
            case NORMAL:
                if (mBackgroundPaint.getShader() != null) {
                    mBackgroundPaint.setShader(null);
                }
                mBackgroundPaint.setColor(mBackroundStartColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;

            case FINISHED:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(mBackgroundFinishedColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;

            case WAITING:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(mBackgroundSecondColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;

            case PAUSE:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(mBackroundPauseColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;

            case DOWNLOADING:
                // Adding 0f makes the divisor a float. With max 100 and mProgress 37.5 the
                // fraction is 0.375.
                mProgressPercent = mProgress / (mMaxProgress + 0f);

                // Two stops only 0.001 apart make a hard edge: pixels left of fraction × width
                // take mBackgroundColor and the rest take mBackgroundSecondColor, with CLAMP
                // extending each end color. For width 400 and fraction 0.375 the edge sits at x =
                // 150.
                mProgressBgGradient =
                        new LinearGradient(0,
                                0,
                                getMeasuredWidth(),
                                0,
                                new int[] { mBackgroundColor, mBackgroundSecondColor },
                                new float[] { mProgressPercent, mProgressPercent + 0.001f },
                                Shader.TileMode.CLAMP);

                // Once a shader is set it decides the fill and the color is not used for it.
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;

        }
    }

    private void drawTextAbove(Canvas canvas) {
        // Baseline that centers the glyphs vertically: half the height minus the midpoint of
        // ascent, which is negative, and descent. For height 100, ascent -28 and descent 8, y = 50
        // - (4 - 14) = 60.
        float y = (canvas.getHeight() / 2) - ((mTextPaint.descent() / 2) + mTextPaint.ascent() / 2);

        // A null label is drawn as an empty string, so measureText and drawText always get a
        // value.
        if (mCurrentText==null){
            mCurrentText = "";
        }
        float textwidth = mTextPaint.measureText(mCurrentText.toString());

        switch (mState) {
            case NORMAL:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textwidth) / 2, y, mTextPaint);
                break;

            case FINISHED:
            case WAITING:
            case PAUSE:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textwidth) / 2, y, mTextPaint);
                break;

            case DOWNLOADING:
                // Position of the progress edge in view pixels, taken from the fraction the
                // background pass just stored.
                float progressX = mProgressPercent * getMeasuredWidth();
                float textStart = (getMeasuredWidth() / 2) - (textwidth / 2);
                float textEnd = (getMeasuredWidth() / 2) + (textwidth / 2);
                // Share of the label width lying left of the progress edge, i.e. (progressX -
                // textStart) / textwidth. With width 400, textwidth 100 and progressX 175,
                // textStart is 150 and textProgress is 0.25.
                float textProgress = ((textwidth / 2) - (getMeasuredWidth() / 2) + progressX) / textwidth;

                // Edge before the label: the whole label uses mTextColor. Edge inside the label: a
                // hard-stop gradient colors the left part mTextCoverColor. Edge past the label:
                // the whole label uses mTextCoverColor.
                if (progressX <= textStart) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                } else if (textStart < progressX && progressX <= textEnd) {
                    // The gradient spans only the label from its start to its end, which is why
                    // the stop uses the label-relative textProgress.
                    mProgressTextGradient = new LinearGradient((getMeasuredWidth() - textwidth) / 2,
                            0,
                            (getMeasuredWidth() + textwidth) / 2,
                            0,
                            new int[] { mTextCoverColor, mTextColor },
                            new float[] { textProgress, textProgress + 0.001f },
                            Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setShader(mProgressTextGradient);
                } else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                canvas.drawText(mCurrentText.toString(), (getMeasuredWidth() - textwidth) / 2, y, mTextPaint);
                break;
        }
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        // Setting the same state again is ignored, so it causes no redraw.
        if (mState != state) {
            mState = state;

            invalidate();
        }
    }

    /**
     * The label lives in mCurrentText and is painted by drawTextAbove rather than handed to
     * TextView's setText.
     */
    public void setCurrentText(CharSequence text) {
        mCurrentText = text;
        invalidate();
    }

    public void setPauseText(CharSequence pauseText) {
        // The state changes first, and the text change then forces a redraw even when the state
        // was already PAUSE.
        setState(PAUSE);
        setCurrentText(pauseText);
    }

    public void setWaitingText(CharSequence waitingText) {
        setState(WAITING);
        setCurrentText(waitingText);
    }

    public void setFinishText(CharSequence finishText) {
        setState(FINISHED);
        setCurrentText(finishText);
    }

    /**
     * Inside [mMinProgress, mMaxProgress) the label is formatted from R.string.tpb_downloading
     * with the truncated integer, and mProgress animates toward the new value. Below the range
     * mProgress resets to 0 and the label is left alone. At or above the max, mProgress jumps to
     * 100 and the label shows the given value.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT) public void setProgressText(float progress) {
        setState(DOWNLOADING);

        if (progress >= mMinProgress && progress < mMaxProgress) {
            mCurrentText = getResources().getString(R.string.tpb_downloading, (int)progress);

            mToProgress = progress;

            // Both branches start the animator. Each frame works from the current mProgress, so a
            // new target carries on from wherever the last animation left off.
            if (mProgressAnimation.isRunning()) {
                mProgressAnimation.start();
            } else {
                mProgressAnimation.start();
            }
        } else if (progress < mMinProgress) {
            mProgress = 0;
        } else if (progress >= mMaxProgress) {
            // Uses 100 whatever mMaxProgress is.
            mProgress = 100;
            mCurrentText = getResources().getString(R.string.tpb_downloading, (int)progress);
            invalidate();
        }
    }

    /**
     * Carries the progress truncated to int, the state constant and the label alongside the
     * superclass state. The Parcel constructor must read the fields in the order writeToParcel
     * writes them: progress, state, text.
     */
    public static class SavedState extends BaseSavedState {
        private int progress;
        private int state;
        private String text;

        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);

            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override public SavedState createFromParcel(Parcel parcel) {
                return parseSavedState(parcel);
            }

            @Override public SavedState[] newArray(int i) {
                return createSavedStateArray(i);
            }

            public SavedState parseSavedState(Parcel source) {
                return new SavedState(source);
            }

            public SavedState[] createSavedStateArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.state = in.readInt();
            this.text = in.readString();
        }

        @Override public void writeToParcel(Parcel destination, int flags) {
            super.writeToParcel(destination, flags);
            destination.writeInt(progress);
            destination.writeInt(state);
            destination.writeString(text);
        }
    }

    @Override public void onRestoreInstanceState(Parcelable state) {
        // Expects the SavedState built by onSaveInstanceState. The restored values show at the
        // next redraw, since nothing here invalidates.
        SavedState savedState = (SavedState)state;
        super.onRestoreInstanceState(savedState.getSuperState());
        mState = savedState.state;
        mProgress = savedState.progress;
        mCurrentText = savedState.text;
    }

    @Override public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Null or empty text is normalized to "" so that the toString below has a value to
        // convert.
        if (TextUtils.isEmpty(mCurrentText)) {
            mCurrentText = "";
        }
        // Fractional progress is truncated, so 37.9 is saved and restored as 37.
        return new SavedState(superState, (int)mProgress, mState, mCurrentText.toString());
    }
}
