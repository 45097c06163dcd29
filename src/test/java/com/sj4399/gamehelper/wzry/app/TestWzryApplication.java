package com.sj4399.gamehelper.wzry.app;

import java.io.File;

/**
 * The app's own application for Robolectric runs. A device gives every app a native library folder,
 * which Fresco's SoLoader reads; Robolectric leaves it null, so it is set here before the app starts.
 */
public class TestWzryApplication extends WzryApplication {

    @Override
    public void onCreate() {
        File libs = new File(getFilesDir(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
