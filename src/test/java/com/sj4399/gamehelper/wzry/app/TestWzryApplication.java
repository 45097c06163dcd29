package com.sj4399.gamehelper.wzry.app;

import android.support.v4.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's own application for Robolectric runs. A device gives every app a native library folder,
 * which Fresco's SoLoader reads; Robolectric leaves it null, so it is set here before the app starts.
 * A device's Fresco keeps fetched images in native memory and transcodes them with its native
 * libraries, which the host lacks (every fetch would stop without an answer), so after the app's set-up
 * the pipeline is started again, as the app configures it, with its Java memory and transcoder.
 * FileProvider keeps the folders it first read for good; a device keeps an app's folders, Robolectric
 * gives each test new ones, so they are forgotten at each start.
 */
public class TestWzryApplication extends WzryApplication {

    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
