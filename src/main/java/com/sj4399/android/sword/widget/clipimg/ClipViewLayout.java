/*
 * Stacks a full-size ImageView driven by a Matrix under a ClipFrameView that dims everything
 * except a square frame. setImageSrc waits for layout, decodes a downsampled bitmap and fits it at
 * minScale so it covers the frame. Touches then drag the matrix or pinch-scale it between minScale
 * and MAX_SCALE times minScale, and keepFrameCovered corrects it after each move. clip draws the
 * bitmap through the same matrix and cuts out the frame, so the result matches the screen.
 */
package com.sj4399.android.sword.widget.clipimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sj4399.android.sword.tools.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image cropper: the picture can be dragged and pinch-zoomed under a fixed square frame, and clip
 * returns the part inside the frame. The picture never leaves the frame uncovered.
 */
public class ClipViewLayout extends RelativeLayout {

    private static final String TAG = "ClipViewLayout";
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * A limit relative to minScale, not an absolute factor: pinching stops at MAX_SCALE *
     * minScale.
     */
    private static final float MAX_SCALE = 4f;

    private final ImageView imageView;
    private final ClipFrameView frameView;
    private final Matrix matrix = new Matrix();
    /**
     * Holds the matrix as it was when a drag or pinch began. Each move rebuilds matrix from it, so
     * movement is measured from the gesture's start instead of piling up.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldDist = 1f;
    private int mode = NONE;
    /**
     * The smallest scale at which the bitmap covers the frame in both directions; it is recomputed
     * for each loaded image.
     */
    private float minScale = 1f;
    private Bitmap bitmap;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new ClipFrameView(context);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads the picture, scaled down to about the screen's size, once the layout is measured.
     */
    public void setImageSrc(final Uri uri) {
        // Before the first layout the width is 0, so the call re-posts itself until the view and
        // its frame have real sizes.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setImageSrc(uri);
                }
            });
            return;
        }
        bitmap = decode(uri, getWidth(), getHeight());
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        RectF frame = frameView.getFrame();
        // Takes the larger ratio so both sides cover the frame. Example: a 300x300 frame and a
        // 600x400 bitmap give max(0.5, 0.75) = 0.75, which scales the image to 450x300.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        // Centres the scaled image in the view; the frame is centred too, so it starts fully
        // covered.
        matrix.postTranslate((getWidth() - bitmap.getWidth() * minScale) / 2,
                (getHeight() - bitmap.getHeight() * minScale) / 2);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri, int reqWidth, int reqHeight) {
        InputStream in = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; it consumes the stream, so the stream is
            // closed and opened again for the real decode.
            options.inJustDecodeBounds = true;
            in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample while half the size still meets the request in both directions.
            // Example: a 4320x7680 image for a 1080x1920 view gives 2 (2160x3840), then 4
            // (1080x1920), then stops at 8 because 540 < 1080.
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            Logger.error(TAG, "cannot read " + uri + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // A pinch starts only when the fingers are more than 10px apart, which keeps
                // newDist / oldDist from dividing by a near-zero spacing.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float newDist = spacing(event);
                    if (newDist > 10f) {
                        matrix.set(savedMatrix);
                        float scale = newDist / oldDist;
                        float current = currentScale(savedMatrix);
                        // Clamps the factor so the result, current * scale, stays within minScale
                        // and MAX_SCALE * minScale. Example: minScale 0.5, current 1.0 and a pinch
                        // ratio of 3 give max(0.5, min(2.0, 3)) = 2.0.
                        scale = Math.max(minScale / current, Math.min(MAX_SCALE * minScale / current, scale));
                        matrix.postScale(scale, scale, mid.x, mid.y);
                    }
                }
                // Runs after every move, whether drag or zoom, so an uncovered frame edge is never
                // displayed.
                keepFrameCovered();
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; moves do nothing more until a fresh
                // ACTION_DOWN.
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static float currentScale(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        // Only the x scale is read; every change here scales uniformly and never rotates, so it
        // stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that it covers the whole frame.
     */
    private void keepFrameCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        RectF frame = frameView.getFrame();
        float dx = 0;
        float dy = 0;
        // Makes at most one correction per axis by pulling an image edge that lies inside the
        // frame back to the frame edge. Example: image left 50 and frame left 30 give dx = -20.
        // This works because the scale never drops below minScale.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * The part of the picture inside the frame, or null before a picture is loaded.
     */
    public Bitmap clip() {
        if (bitmap == null) {
            return null;
        }
        // The output is drawn at view size, so it has screen pixels at the current zoom, not the
        // bitmap's own resolution.
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Rect frame = new Rect();
        frameView.getFrame().round(frame);
        // Trims the frame to the bitmap bounds so createBitmap is never asked for pixels outside
        // it.
        frame.intersect(0, 0, whole.getWidth(), whole.getHeight());
        Bitmap clipped = Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
        // createBitmap can return the source itself when the region covers all of it; recycling is
        // skipped then, so the returned bitmap stays usable.
        if (clipped != whole) {
            whole.recycle();
        }
        return clipped;
    }

    /**
     * Dims everything but a centred square, 30dp in from the sides, and outlines the square.
     */
    private static class ClipFrameView extends View {
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float horizontalPadding;
        private final RectF frame = new RectF();

        ClipFrameView(Context context) {
            super(context);
            horizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    context.getResources().getDisplayMetrics());
            dimPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2f);
        }

        RectF getFrame() {
            // The square's side is the view width minus both paddings, and the square is centred
            // vertically. Example: width 1080 and padding 90 (30dp at density 3) give a 900px
            // square.
            float size = getWidth() - 2 * horizontalPadding;
            float top = (getHeight() - size) / 2;
            // Fills and returns the same RectF on every call, so a caller sees its values change
            // on the next call.
            frame.set(horizontalPadding, top, horizontalPadding + size, top + size);
            return frame;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF f = getFrame();
            Path path = new Path();
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            // Adding the inner rectangle counter-clockwise cuts a hole under the default winding
            // fill, so only the area outside the frame is dimmed.
            path.addRect(f, Path.Direction.CCW);
            canvas.drawPath(path, dimPaint);
            canvas.drawRect(f, borderPaint);
        }
    }
}
