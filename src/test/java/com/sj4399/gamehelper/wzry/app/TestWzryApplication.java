package com.sj4399.gamehelper.wzry.app;

import android.support.v4.content.FileProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.sj4399.android.sword.rx.bus.RxEventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * The app's own application for Robolectric runs. A device gives every app a native library folder,
 * which Fresco's SoLoader reads; Robolectric leaves it null, so it is set here before the app starts.
 * A device's Fresco keeps fetched images in native memory and transcodes them with its native
 * libraries, which the host lacks (every fetch would stop without an answer), so after the app's set-up
 * the pipeline is started again, as the app configures it, with its Java memory and transcoder.
 * FileProvider keeps the folders it read first for as long as its class lives, which Robolectric shares
 * between tests that each get folders of their own, so it is made to read this app's folders again.
 * Each start on a device is a new process with an empty event bus; Robolectric keeps the bus between
 * tests, so the screens earlier tests left open are dropped from it with a new subject.
 */
public class TestWzryApplication extends WzryApplication {

    @Override
    public void onCreate() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field bus = RxEventBus.class.getDeclaredField("subject");
            bus.setAccessible(true);
            bus.set(RxEventBus.getInstance(), new SerializedSubject<>(PublishSubject.create()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
    }
}
