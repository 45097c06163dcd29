package com.sj4399.gamehelper.wzry.data;

import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * The app's own application, with the native library folder a device would give Fresco's SoLoader.
 */
public class DataTestApplication extends WzryApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        super.onCreate();
    }
}
