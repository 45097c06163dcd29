/*
 * Holds the settings of a diagonal ribbon label and paints it across one corner of a host view.
 * The constructor reads the values from the LabelView styleable and prepares three paints. On each
 * draw, the paths for a band-shaped background and a text line are rebuilt for the current size
 * and orientation. The band is then filled and stroked, and the text is laid along the band's
 * centre line. Each setter takes the host view, stores a changed value and invalidates that view;
 * height and distance are set and read in dp but kept in pixels.
 */
package com.sj4399.gamehelper.wzry.app.widget.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;

public class LabelViewHelper {

    private Context context;

    /**
     * Fill and stroke both paint the same background path; the text gets its own paint.
     */
    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;

    /**
     * Reused on every draw to measure the text without allocating.
     */
    private Rect textBounds;

    /**
     * 标签带宽度
     */
    private int height;
    /**
     * 标签与View角之间的距离
     */
    private int distance;
    /**
     * 画笔宽度
     */
    private int borderWidth;
    /**
     * 背景色
     */
    private int backgroundColor;
    /**
     * 背景Alpha值
     */
    private int backgroundAlpha;
    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 显示文字
     */
    private String text;
    /**
     * 字体大小
     */
    private int textSize;
    /**
     * 字体样式
     */
    private int textStyle;

    /**
     * 是否显示标签
     */
    private boolean visual;

    /**
     * Label方向
     */
    private int orientation;

    /**
     * Rebuilt in buildPaths before every draw. They start empty, so an orientation outside 1 to 4
     * coming from XML draws nothing.
     */
    private Path backgroundPath;
    private Path textPath;

    public LabelViewHelper(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        // 属性按 R.styleable.LabelView 中的下标读取
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyle, 0);
        // These are pixel dimensions, with the defaults converted at the current density: at
        // density 2, 40dp, 20dp and 1dp become 80, 40 and 2 pixels.
        distance = typedArray.getDimensionPixelSize(10, dpToPx(40));
        height = typedArray.getDimensionPixelSize(11, dpToPx(20));
        borderWidth = typedArray.getDimensionPixelSize(12, dpToPx(1));
        // Null when the attribute is absent, which stops draw from painting anything until setText
        // supplies a string.
        text = typedArray.getString(15);
        backgroundColor = typedArray.getColor(13, 0x9f27cdc0);
        borderColor = typedArray.getColor(14, 0xffffffff);
        textSize = typedArray.getDimensionPixelSize(16, dpToPx(14));
        // Later passed to Typeface.defaultFromStyle, so the default 0 is the plain style.
        textStyle = typedArray.getInt(17, 0);
        textColor = typedArray.getColor(18, 0xffffffff);
        visual = typedArray.getBoolean(19, true);
        // The default 1 selects the top-left band in buildPaths.
        orientation = typedArray.getInteger(20, 1);

        // The TypedArray must not be read after it is recycled, so every attribute is copied out
        // above.
        typedArray.recycle();

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        backgroundPath = new Path();
        backgroundPath.reset();

        textPath = new Path();
        textPath.reset();

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.SQUARE);

        textBounds = new Rect();
    }

    /**
     * width and height are the host's measured size. The height parameter shadows the band-width
     * field, hence this.height below.
     */
    public void draw(Canvas canvas, int width, int height) {

        // Nothing is painted while hidden or while no text is set.
        if (!(visual && text != null)) return;

        // Length of the text path, which runs at 45 degrees from (0, d + h/2) to (d + h/2, 0).
        // With d = 40 and h = 20 pixels this is 50 × 1.414 ≈ 70.7. h/2 uses integer division.
        float hypotenuse = (distance + this.height / 2) * 1.4142135f;

        buildPaths(width, height);

        // setColor also resets the alpha, so a non-zero backgroundAlpha has to be applied after
        // it. A value of 0 keeps the colour's own alpha.
        fillPaint.setColor(backgroundColor);
        if (backgroundAlpha != 0)
            fillPaint.setAlpha(backgroundAlpha);
        strokePaint.setColor(borderColor);
        strokePaint.setStrokeWidth(borderWidth);

        // Fill first and stroke second, so the border sits on top of the fill.
        canvas.drawPath(backgroundPath, fillPaint);
        canvas.drawPath(backgroundPath, strokePaint);

        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));
        // Centres the text along the path: for a 70.7 path and text 30 pixels wide, the start is
        // 35.35 − 15 = 20.35. Text wider than the path starts at 0 instead of a negative offset.
        float startOffset = hypotenuse / 2 - textBounds.width() / 2;
        if (startOffset < 0) {
            startOffset = 0;
        }
        // A vertical offset of half the text height moves the baseline below the centre line, so
        // the glyphs sit roughly centred in the band.
        canvas.drawTextOnPath(text, textPath, startOffset, textBounds.height() / 2, textPaint);
    }

    /**
     * Builds the band as a quadrilateral whose two parallel edges cut the corner at 45 degrees.
     * The inner edge lies distance from the corner along each side and the outer edge distance +
     * height. textPath is the line halfway between them. Orientation 1 is top-left, 2 top-right, 3
     * bottom-left and 4 bottom-right.
     */
    private void buildPaths(int width, int height) {

        // Offsets used by the right and bottom cases: a 200×100 view with d = 40 and h = 20 gives
        // left1 = 140 and top1 = 40.
        float left1 = width - distance - this.height;
        float top1 = height - distance - this.height;
        float right1 = width;
        float bottom1 = height;
        // Integer division, so an odd band width of 21 gives a middle of 10.
        float middle = this.height / 2;

        switch (orientation) {
            case 1:
                backgroundPath.reset();
                backgroundPath.moveTo(0, distance);
                backgroundPath.lineTo(distance, 0);
                backgroundPath.lineTo(distance + this.height, 0);
                backgroundPath.lineTo(0, distance + this.height);
                backgroundPath.close();

                textPath.reset();
                textPath.moveTo(0, distance + middle);
                textPath.lineTo(distance + middle, 0);
                textPath.close();
                break;
            case 2:
                backgroundPath.reset();
                backgroundPath.moveTo(left1, 0);
                backgroundPath.lineTo(left1 + this.height, 0);
                backgroundPath.lineTo(right1, distance);
                backgroundPath.lineTo(right1, distance + this.height);
                backgroundPath.close();

                textPath.reset();
                textPath.moveTo(left1 + middle, 0);
                textPath.lineTo(right1, distance + middle);
                textPath.close();
                break;
            case 3:
                backgroundPath.reset();
                backgroundPath.moveTo(0, top1);
                backgroundPath.lineTo(distance + this.height, bottom1);
                backgroundPath.lineTo(distance, bottom1);
                backgroundPath.lineTo(0, top1 + this.height);
                backgroundPath.close();

                textPath.reset();
                textPath.moveTo(0, top1 + middle);
                textPath.lineTo(distance + middle, bottom1);
                textPath.close();
                break;
            case 4:
                backgroundPath.reset();
                backgroundPath.moveTo(left1, bottom1);
                backgroundPath.lineTo(width, top1);
                backgroundPath.lineTo(width, top1 + this.height);
                backgroundPath.lineTo(left1 + this.height, bottom1);
                backgroundPath.close();

                textPath.reset();
                textPath.moveTo(left1 + middle, bottom1);
                textPath.lineTo(right1, top1 + middle);
                textPath.close();
                break;
            // Any other value leaves both paths exactly as they were.
            default:
                break;
        }
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 15dp gives 22.5 + 0.5, which is 23 pixels.
     */
    private int dpToPx(float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    /**
     * Inverse rounding: 23 pixels at density 1.5 gives 15.33 + 0.5, which truncates to 15dp, so a
     * set-then-get round trip returns the same dp here.
     */
    private int pxToDp(float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The View argument is only the target to invalidate. A redraw happens only when the converted
     * pixel value differs from the stored one.
     */
    public void setHeight(View invalidate, int dp) {
        if (this.height != dpToPx(dp)) {
            this.height = dpToPx(dp);
            invalidate.invalidate();
        }
    }

    public int getHeight() {
        return pxToDp(height);
    }

    public void setDistance(View invalidate, int dp) {
        if (this.distance != dpToPx(dp)) {
            this.distance = dpToPx(dp);
            invalidate.invalidate();
        }
    }

    public int getDistance() {
        return pxToDp(distance);
    }

    public boolean isVisual() {
        return visual;
    }

    public void setVisual(View invalidate, boolean visual) {
        if (this.visual != visual) {
            this.visual = visual;
            invalidate.invalidate();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(View invalidate, int orientation) {
        // Values outside 1 to 4 are ignored, and the current orientation is kept.
        if (this.orientation != orientation && orientation <= 4 && orientation >= 1) {
            this.orientation = orientation;
            invalidate.invalidate();
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(View invalidate, int textColor) {
        if (this.textColor != textColor) {
            this.textColor = textColor;
            invalidate.invalidate();
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(View invalidate, int backgroundColor) {
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            invalidate.invalidate();
        }
    }

    /**
     * Not read from XML, so it starts at 0, which draw treats as no alpha override.
     */
    public void setBackgroundAlpha(View invalidate, int backgroundAlphaColor) {
        if (this.backgroundAlpha != backgroundAlphaColor) {
            this.backgroundAlpha = backgroundAlphaColor;
            invalidate.invalidate();
        }
    }

    public String getText() {
        return text;
    }

    public void setText(View invalidate, String text) {
        // Always stores and redraws when the current text is null, even if the new value is null
        // too. Otherwise the new value is compared with equals.
        if (this.text == null || !this.text.equals(text)) {
            this.text = text;
            invalidate.invalidate();
        }
    }

    public int getTextSize() {
        // Converts the stored pixel size to dp.
        return pxToDp(textSize);
    }

    /**
     * Stored exactly as given; draw passes it straight to Paint.setTextSize, so it acts as a pixel
     * size.
     */
    public void setTextSize(View invalidate, int textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            invalidate.invalidate();
        }
    }

    public int getTextStyle() {
        return textStyle;
    }

    public void setTextStyle(View invalidate, int textStyle) {
        if (this.textStyle != textStyle) {
            this.textStyle = textStyle;
            invalidate.invalidate();
        }
    }
}
