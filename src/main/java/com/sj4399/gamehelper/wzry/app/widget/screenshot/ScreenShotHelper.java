package com.sj4399.gamehelper.wzry.app.widget.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws a view into a bitmap and saves it as a PNG in the app's cache folder.
 */
public class ScreenShotHelper {
    private static final ScreenShotHelper INSTANCE = new ScreenShotHelper();

    public static ScreenShotHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Null when the view has not been laid out yet.
     */
    public Bitmap captureView(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Saves to the cache folder as name + the current time + ".png" and returns the file.
     */
    public File saveBitmap(Context context, Bitmap bitmap, String name) throws IOException {
        File file = new File(context.getCacheDir(), name + System.currentTimeMillis() + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
