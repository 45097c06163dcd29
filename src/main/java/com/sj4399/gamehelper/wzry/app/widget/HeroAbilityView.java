/*
 * Draws a one-line label at the left edge followed by a horizontal rounded bar whose filled part
 * shows progress against a maximum. The constructor reads styled attributes into fields and then
 * builds the two paints. onMeasure sizes the view from the label bounds, the margin and the bar
 * size unless the spec is exact. onDraw draws the label and then either the bar or a dash, with a
 * progress of -1 selecting the dash. Each setter stores its value and calls invalidate, so the
 * change shows on the next draw without a new measure.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;

/**
 * 英雄能力值控件
 */

public class HeroAbilityView extends View {

  private static final String TAG = "HeroAbilityView";


  /**
   * Paint for both the label and the dash; its size and color are fixed once in initPaint from the
   * attribute values.
   */
  private Paint mTextPaint;

  private Paint mProgressPaint;

  //最大progress
  private float mMaxProgress = 100;

  //当前progress
  private float mProgress = -1;

  //progressBar矩形的宽
  private float mProgressWidth = 0;
  //progressBar矩形的高
  private float mProgressHeight = 0;
  //当前view的宽
  private int mWidth = 0;
  //当前view的高
  private int mHeight = 0;
  //progressBar矩形的圆角半径
  private int mRadius = 0;
  //progressBar的背景颜色
  private int mBackgroudColor = DEFAULT_BACKGROUND_COLOR;
  //progressBar前景颜色的颜色
  private int mProgressColor = DEFAULT_PROGRESS_COLOR;
  //默认的背景颜色
  private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#eeeeee");
  //默认的前景颜色
  private static final int DEFAULT_PROGRESS_COLOR = Color.parseColor("#68b3e8");
  //进度条中间的文字
  private String text = "";
  //文字大小
  private int textSize = 24;
  //默认的文字大小
  private static final int DEFAULT_TEXT_SIZE = 24;
  //文字颜色
  private int textColor = DEFAULT_TEXT_COLOR;
  //默认的文字颜色
  private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

  /**
   * Pixel gap between the label and the bar, counted both in the wrap-content width and in the
   * bar's left edge.
   */
  private int textMarginR = 0;
  //默认的最大progress
  private static final int DEFAULT_MAX_PROGRESS = 100;

  /**
   * Refreshed from mTextPaint right before each baseline calculation.
   */
  private Paint.FontMetrics textFm;

  /**
   * Reused on every draw: it first holds the full bar, then only its right edge is pulled in for
   * the filled part.
   */
  private RectF rectF = new RectF();

  /**
   * 获取文字所在的矩形
   */
  private Rect textRect = new Rect();

  private boolean isShowProgressText = false;

  public HeroAbilityView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only attributes actually set in XML appear in the index loop below, so every other field
    // keeps its initializer default.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HeroAbilityView);
    int indexCount = array.getIndexCount();
    for (int i = 0; i < indexCount; i++) {
      int itemIndex = array.getIndex(i);
      if (itemIndex == R.styleable.HeroAbilityView_l_progress_text) {
        //获取进度条中间的文字
        text = array.getString(itemIndex);
      } else if (itemIndex == R.styleable.HeroAbilityView_l_progress_text_size) {
        //获取进度条中间文字的大小
        textSize = array.getDimensionPixelSize(itemIndex, DEFAULT_TEXT_SIZE);
      } else if (itemIndex == R.styleable.HeroAbilityView_l_progress_text_color) {
        //获取进度条三间文字的颜色
        textColor = array.getColor(itemIndex, DEFAULT_TEXT_COLOR);
      } else if (itemIndex == R.styleable.HeroAbilityView_l_progress_text_right_margin) {
        //获取文字和进度条之间的间距
        textMarginR = array.getDimensionPixelOffset(itemIndex, 0);
      } else if (itemIndex == R.styleable.HeroAbilityView_max_progress) {
        //最大progress
        mMaxProgress = array.getInt(itemIndex, DEFAULT_MAX_PROGRESS);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress) {
        //当前progress
        mProgress = array.getInt(itemIndex, -1);
        Logger.debug(TAG, "progress=" + mProgress);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress_background_color) {
        //progressbar背景色
        mBackgroudColor = array.getColor(itemIndex, DEFAULT_BACKGROUND_COLOR);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress_color) {
        //progressbar前景色
        mProgressColor = array.getColor(itemIndex, DEFAULT_PROGRESS_COLOR);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress_radius) {
        //progress圆角半径
        mRadius = array.getDimensionPixelOffset(itemIndex, 0);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress_width) {
        //progress的宽
        mProgressWidth = array.getDimensionPixelOffset(itemIndex, 0);
      } else if (itemIndex == R.styleable.HeroAbilityView_progress_height) {
        //progress的高
        mProgressHeight = array.getDimensionPixelOffset(itemIndex, 0);
      } else if (itemIndex == R.styleable.HeroAbilityView_is_show_progress_text) {
        //是否显示进度条的文字
        isShowProgressText = array.getBoolean(itemIndex, false);
      }

    }
    // The typed array is not touched after this point, so it can be recycled before the paints are
    // built.
    array.recycle();
    // Must run after the attribute loop so the text paint picks up the textSize and textColor read
    // above.
    initPaint();
  }

  public HeroAbilityView(Context context) {
    this(context, null);
  }

  public HeroAbilityView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initPaint() {
    //初始化文字画笔
    mTextPaint = new Paint();
    mTextPaint.setAntiAlias(true);
    mTextPaint.setTextSize(textSize);
    mTextPaint.setColor(textColor);
    // From API 11 the view renders into a software layer, using mTextPaint as the layer paint.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
    }
    //初始化progress画笔
    mProgressPaint = new Paint();
    mProgressPaint.setStyle(Paint.Style.FILL);
    mProgressPaint.setAntiAlias(true);

  }

  /**
   * Example for wrap content: label bounds 60 px wide, margin 10 and bar width 200 give a width of
   * 270. Label height 20 and bar height 12 give a height of 20. The AT_MOST size is not used as a
   * cap; only an EXACTLY spec replaces these values.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int wSize = MeasureSpec.getSize(widthMeasureSpec);

    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int hSize = MeasureSpec.getSize(heightMeasureSpec);

    // Fills textRect here as well as in drawaText, so the wrap-content size uses the current
    // label.
    mTextPaint.getTextBounds(text, 0, text.length(), textRect);
    //测量view的宽度
    if (widthMode == MeasureSpec.EXACTLY) {
      mWidth = wSize;
    } else {
      mWidth = (int) (textRect.width() + textMarginR + mProgressWidth);
    }
    //测量view的高度
    if (heightMode == MeasureSpec.EXACTLY) {
      mHeight = hSize;
    } else {
      if (textRect.height() >= mProgressHeight) {
        mHeight = textRect.height();
      } else {
        mHeight = (int) mProgressHeight;
      }
    }
    Logger.debug(TAG, "--onMeasure-" + mHeight + ",testheight=" + textRect.height());
    setMeasuredDimension(mWidth, mHeight);

  }


  /**
   * The label is drawn first because drawaText refreshes textRect, whose width drawProgressBarRect
   * uses as the bar's left offset.
   */
  @Override
  protected void onDraw(Canvas canvas) {

    super.onDraw(canvas);
    drawaText(canvas);
    drawProgressBarRect(canvas);

  }

  /**
   * Draws the label at x = 0, vertically centered in the measured height; null text is replaced by
   * "" so getTextBounds gets a valid string.
   */
  private void drawaText(Canvas canvas) {
    if (TextUtils.isEmpty(text)) {
      text = "";
    }
    //获取文字所在的矩形
    mTextPaint.getTextBounds(text, 0, text.length(), textRect);
    textFm = mTextPaint.getFontMetrics();
    // Equals mHeight / 2 - (ascent + descent) / 2, which centers the glyph box. Example: height
    // 40, ascent -20 and descent 5 give 20 - 5 + 12.5 = 27.5. mHeight / 2 is integer division.
    float baseline = (mHeight / 2 - textFm.descent + (textFm.descent - textFm.ascent) / 2);
    canvas.drawText(text, 0, baseline, mTextPaint);
  }


  private void drawProgressText(Canvas canvas) {
    if (TextUtils.isEmpty(text)) {
      text = "";
    }
    //获取文字所在的矩形
    mTextPaint.getTextBounds(text, 0, text.length(), textRect);
    textFm = mTextPaint.getFontMetrics();
    float baseline = (mHeight / 2 - textFm.descent + (textFm.descent - textFm.ascent) / 2);
    canvas.drawText(text, 0, baseline, mTextPaint);
  }

  /**
   * Chooses the dash when mProgress is the -1 sentinel, otherwise draws the background bar and
   * then the filled bar over it.
   */
  private void drawProgressBarRect(Canvas canvas) {

    if (mProgress == -1) {
      drawaNoProgressText(canvas);
    } else {

      //如果没有设置进度条的宽和高，则设置宽和高为当前view的宽度和高度
      if (mProgressWidth == 0) {
        // The bar starts after the text and its margin, so it gets the width left of the view.
        // These writes stick: once filled from the view size, later size changes no longer reach
        // the bar.
        mProgressWidth = mWidth - textRect.width() - textMarginR;
      }
      // Without a set height the bar fills the whole view height, so top comes out as 0.
      if (mProgressHeight == 0) {
        mProgressHeight = mHeight;
      }

      // The background color is drawn first so the filled part painted afterwards covers its left
      // portion.
      mProgressPaint.setColor(mBackgroudColor);
      //计算progress与文字的间距
      float left = textRect.width() + textMarginR;
      //计算progressbar抬头位置
      float top = (mHeight - mProgressHeight) / 2;

      //进度条的整个矩形
      rectF.left = left;
      rectF.top = top;
      rectF.right = left + mProgressWidth;
      rectF.bottom = top + mProgressHeight;
      Log.i(TAG, "mprogressWidth=" + mProgressWidth + "mProgressHeight=" + mProgressHeight);

      //绘制
      canvas.drawRoundRect(rectF, mRadius, mRadius, mProgressPaint);

      // The fill keeps the same left, top and bottom and only scales the right edge. Example:
      // width 200, progress 30 and max 100 put the right edge at left + 60.
      mProgressPaint.setColor(mProgressColor);
      //当前progress所在的矩形
      rectF.right = left + mProgressWidth * (mProgress / mMaxProgress);
      //绘制
      canvas.drawRoundRect(rectF, mRadius, mRadius, mProgressPaint);
    }

  }

  /**
   * Places a "-" where the bar would start, on the same centered baseline as the label; it relies
   * on textRect already filled by drawaText in the same draw.
   */
  private void drawaNoProgressText(Canvas canvas) {

    float left = textRect.width() + textMarginR;
    textFm = mTextPaint.getFontMetrics();
    float baseline = (mHeight / 2 - textFm.descent + (textFm.descent - textFm.ascent) / 2);
    canvas.drawText("-", left, baseline, mTextPaint);
  }

  public float getProgress() {
    return mProgress;
  }

  /**
   * Passing -1 switches the view back to the dash.
   */
  public void setProgress(float mProgress) {
    this.mProgress = mProgress;
    invalidate();
  }

  public float getMaxProgress() {
    return mMaxProgress;
  }

  public void setMaxProgress(float mMaxProgress) {
    this.mMaxProgress = mMaxProgress;
    invalidate();
  }

  public void setProgressColor(int mProgressColor) {
    this.mProgressColor = mProgressColor;
    invalidate();
  }

  public void setBackGroundColor(int backGroundColor) {
    this.mBackgroudColor = backGroundColor;
    invalidate();
  }

  /**
   * The CharSequence is stored as a String; a null argument throws NullPointerException on
   * toString.
   */
  public void setText(CharSequence text) {
    this.text = text.toString();
    invalidate();
  }

}
