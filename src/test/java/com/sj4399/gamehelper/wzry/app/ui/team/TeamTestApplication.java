package com.sj4399.gamehelper.wzry.app.ui.team;

import com.sj4399.gamehelper.wzry.app.WzryApplication;

/**
 * The app's own application, with the native library folder a device gives Fresco's SoLoader.
 */
public class TeamTestApplication extends WzryApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        super.onCreate();
    }
}
