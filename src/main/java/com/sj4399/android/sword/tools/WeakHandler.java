package com.sj4399.android.sword.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler for delayed runnables of a screen; the screen removes them when it ends.
 */
public class WeakHandler extends Handler {

    public WeakHandler() {
        super(Looper.getMainLooper());
    }
}
