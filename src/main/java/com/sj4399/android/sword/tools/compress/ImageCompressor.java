/*
 * Builds a one-shot compression with with, load and level, then runs compress each time the
 * Observable is subscribed. compress reads only the bounds first, decodes with a power-of-two
 * sample size that keeps the longer side at or above the limit, scales exactly down to the limit,
 * and writes a new JPEG. The input file is never changed.
 */
package com.sj4399.android.sword.tools.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sj4399.android.sword.tools.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;

/**
 * Shrinks a picture before upload: it is scaled down so its longer side fits the level's limit
 * and saved as a JPEG of the level's quality in the cache folder. Level 1 keeps the most, level 3
 * the least. A picture that can't be decoded is passed on as it is.
 */
public class ImageCompressor {

    /**
     * These arrays are indexed by level - 1, so level 2 means a 1600-pixel side and quality 75.
     */
    private static final int[] MAX_SIDE = {1920, 1600, 1280};
    private static final int[] QUALITY = {85, 75, 60};

    private final Context context;
    private File file;
    /**
     * Defaults to 3, the smallest output, when level is never called.
     */
    private int level = 3;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(File file) {
        this.file = file;
        return this;
    }

    /**
     * @param level 1 to 3
     */
    public ImageCompressor level(int level) {
        // Out-of-range values are clamped: level(0) becomes 1 and level(7) becomes 3.
        this.level = Math.max(1, Math.min(3, level));
        return this;
    }

    /**
     * Compresses on subscription and emits the resulting file once.
     */
    public Observable<File> asObservable() {
        // The work runs on the subscribing thread, and every subscription writes another output
        // file.
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                try {
                    subscriber.onNext(compress());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int maxSide = MAX_SIDE[level - 1];
        int longSide = Math.max(options.outWidth, options.outHeight);
        // A failed bounds decode leaves outWidth and outHeight negative, so longSide is 0 or less.
        if (longSide <= 0) {
            Logger.warn("ImageCompressor", "cannot decode " + file);
            return file;
        }
        int sample = 1;
        // With longSide 4000 and limit 1280, sample becomes 2, because 4000/2 = 2000 ≥ 1280 but
        // 4000/4 = 1000 is not.
        while (longSide / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing that case, a 2000x1500 decode gets scale 0.64 and becomes 1280x960.
        if (side > maxSide) {
            float scale = (float) maxSide / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // createScaledBitmap may return the same bitmap when the size is unchanged, so the
            // original is recycled only when a new one was made.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The last extension is stripped and ".jpg" appended: "photo.png" becomes
        // "<millis>_photo.jpg", and "photo" stays "photo".
        File out = new File(dir, System.currentTimeMillis() + "_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY[level - 1], stream);
        } finally {
            // The stream is closed and the bitmap recycled even if writing throws.
            stream.close();
            bitmap.recycle();
        }
        return out;
    }
}
