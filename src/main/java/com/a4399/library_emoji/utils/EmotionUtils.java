package com.a4399.library_emoji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads the emoji images: from the network through Fresco, or from the app's drawables.
 */
public class EmotionUtils {
    private static final String EMOJI_SERVER = "http://img.example/";

    public interface loadBitmapCallback {
        void onComple(Bitmap bitmap);
    }

    /**
     * The address of an emoji's image. The system property wzry.server, when set, stands for the
     * scheme and host.
     */
    public static String convertEmojiPath(String id) {
        String server = System.getProperty("wzry.server");
        return (TextUtils.isEmpty(server) ? EMOJI_SERVER : server) + "emoji/" + id + ".png";
    }

    /**
     * Hands callback a copy of the image at url once Fresco has it; nothing if it can't be had.
     */
    public static void loadImage(Context context, String url, final loadBitmapCallback callback) {
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // Fresco recycles its bitmap after this returns.
                if (bitmap != null) {
                    callback.onComple(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    public static void loadImage(Context context, int resId, loadBitmapCallback callback) {
        callback.onComple(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
