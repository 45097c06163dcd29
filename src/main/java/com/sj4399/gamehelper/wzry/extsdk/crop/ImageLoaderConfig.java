/*
 * Implements the picker's thumbnail hook with a path chosen by view type. The bitmap path first
 * reads only the image bounds, then decodes once with a power-of-two sample size.
 */
package com.sj4399.gamehelper.wzry.extsdk.crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Draws the image picker's thumbnails: through Fresco on a drawee view, else as a bitmap decoded
 * from the file at about the requested size.
 */
public class ImageLoaderConfig implements IBoxingMediaLoader {

    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        // Fresco views get a file URI and size the image themselves, so width and height are not
        // used here.
        if (img instanceof SimpleDraweeView) {
            ((SimpleDraweeView) img).setImageURI(Uri.fromFile(new File(absPath)));
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absPath, options);
        int sample = 1;
        // Doubles the sample while the image halved once more still covers both requested sides.
        // For example, 4000x3000 for 500x500 stops at 4 (1000x750), because 8 would give 500x375.
        // A zero or negative size keeps sample 1, a full-size decode.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(absPath, options);
        // decodeFile gives null for an unreadable or non-image file, and the view then keeps what
        // it showed before.
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
    }
}
