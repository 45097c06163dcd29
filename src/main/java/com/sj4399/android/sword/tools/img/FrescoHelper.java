/*
 * Wraps Fresco for the app. init must run before anything else here, because every other method
 * uses Fresco's pipeline or controller builder. Loads either hand a Uri straight to the view or
 * build an ImageRequest and a controller that reuses the view's old one. downloadImage pulls the
 * encoded bytes through the pipeline and copies them to a file, and the cache methods query or
 * clear the pipeline's caches.
 */
package com.sj4399.android.sword.tools.img;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.android.sword.tools.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads images into SimpleDraweeViews, downloads them to files and manages Fresco's caches.
 */
public final class FrescoHelper {

    private static final String TAG = "FrescoHelper";

    private FrescoHelper() {
    }

    /**
     * Called from the download's worker thread.
     */
    public interface DownloadListener {
        /**
         * Receives the fully written file.
         */
        void onSuccess(File file);

        /**
         * Gets the DataSource's progress, a fraction from 0 to 1.
         */
        void onProgress(float progress);

        /**
         * Called for an empty url, a null result, a pipeline failure or an error while writing the
         * file.
         */
        void onFail();
    }

    public static void init(Context context) {
        // Downsampling lets the ResizeOptions used below shrink images while they are decoded.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        // An empty or null url passes null, which clears the view.
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        if (view == null) {
            return;
        }
        view.setImageURI(uri);
    }

    /**
     * Decodes the image at about width x height pixels.
     */
    public static void loadImage(SimpleDraweeView view, String url, int width, int height) {
        loadImage(view, TextUtils.isEmpty(url) ? null : Uri.parse(url), width, height);
    }

    public static void loadImage(SimpleDraweeView view, Uri uri, int width, int height) {
        if (view == null) {
            return;
        }
        // A null uri or a non-positive size falls back to a plain load with no resizing; a null
        // uri clears the view.
        if (uri == null || width <= 0 || height <= 0) {
            view.setImageURI(uri);
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }

    /**
     * Gives the view the given width and, once the image is known, the height that keeps its
     * aspect ratio.
     */
    public static void loadImageWithWidth(final SimpleDraweeView view, String url, final int width) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The width is applied at once, so the view has it before the image arrives; until
            // then the height is whatever the layout gave.
            params.width = width;
            view.setLayoutParams(params);
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setUri(Uri.parse(url))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // A missing size or a zero width would otherwise divide by zero below.
                        if (imageInfo == null || imageInfo.getWidth() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        if (lp != null) {
                            lp.width = width;
                            // The multiplication comes first to keep precision: width 300 and an
                            // 800x600 image give 300*600/800 = 225.
                            lp.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                            view.setLayoutParams(lp);
                        }
                    }
                })
                .build();
        view.setController(controller);
    }

    /**
     * Shows a drawable resource of the app through Fresco.
     */
    public static void loadResImage(Context context, SimpleDraweeView view, @DrawableRes int resId) {
        if (view == null) {
            return;
        }
        // Fresco resolves a res: Uri whose path is the numeric id against the app's resources.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(String.valueOf(resId))
                .build();
        view.setImageURI(uri);
    }

    public static void loadBlurImage(SimpleDraweeView view, Uri uri, int radius) {
        if (view == null || uri == null) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(new BlurPostProcessor(radius, view.getContext()))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build());
    }

    /**
     * The file:// Uri of a local path.
     */
    public static Uri getFileUri(String path) {
        return new Uri.Builder().scheme(UriUtil.LOCAL_FILE_SCHEME).path(path).build();
    }

    /**
     * Fetches the encoded image and writes it into dir, under a name made from the url's hash.
     */
    public static void downloadImage(Context context, final String url, final File dir,
                                     final DownloadListener listener) {
        // An empty url fails at once, on the caller's thread.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFail();
            }
            return;
        }
        ImageRequest request = ImageRequest.fromUri(url);
        DataSource<CloseableReference<PooledByteBuffer>> dataSource =
                Fresco.getImagePipeline().fetchEncodedImage(request, context);
        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> source) {
                // Intermediate results are skipped; only the final one is written.
                if (!source.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> ref = source.getResult();
                if (ref == null) {
                    if (listener != null) {
                        listener.onFail();
                    }
                    return;
                }
                // The same url always maps to the same file, which is overwritten; dir must exist,
                // or FileOutputStream throws and onFail is called.
                File file = new File(dir, HashUtils.hash(url) + fileSuffix(url));
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new PooledByteBufferInputStream(ref.get());
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.flush();
                    if (listener != null) {
                        // Reached only after every byte has been copied and flushed.
                        listener.onSuccess(file);
                    }
                } catch (IOException e) {
                    Logger.error(TAG, "download failed: " + e);
                    if (listener != null) {
                        listener.onFail();
                    }
                } finally {
                    closeQuietly(in);
                    closeQuietly(out);
                    // Closing the reference returns the pooled buffer, so this must follow the
                    // last read.
                    CloseableReference.closeSafely(ref);
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> source) {
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> source) {
                if (listener != null) {
                    listener.onProgress(source.getProgress());
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Bytes in the main disk cache.
     */
    public static long getCacheSize() {
        // Covers only the main disk cache; the memory caches and the small-image cache are not
        // counted.
        return ImagePipelineFactory.getInstance().getMainFileCache().getSize();
    }

    public static void clearCache() {
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // Empties both the memory and disk caches.
        pipeline.clearCaches();
    }

    public static void evictFromCache(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Removes the entries for that uri from the memory and disk caches.
        Fresco.getImagePipeline().evictFromCache(Uri.parse(url));
    }

    private static String fileSuffix(String url) {
        int dot = url.lastIndexOf('.');
        int slash = url.lastIndexOf('/');
        // The dot must come after the last slash and leave at most 5 characters: ".../pic.webp"
        // gives ".webp", while ".../a.b/pic" and ".../x.longext" give ".jpg".
        if (dot > slash && url.length() - dot <= 5) {
            return url.substring(dot);
        }
        return ".jpg";
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
