package com.sj4399.gamehelper.wzry.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What downloads run in: the application context, the folder files are saved to, the worker
 * threads and the main-thread handler that delivers listener calls. Set up once by the
 * application.
 */
public class DownloadEnvironment {
    private static final int MAX_RUNNING = 3;
    private static final DownloadEnvironment INSTANCE = new DownloadEnvironment();

    private Context context;
    private File downloadDir;
    private ExecutorService executor;
    private Handler mainHandler;

    public static DownloadEnvironment getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        File base = this.context.getExternalFilesDir(null);
        if (base == null) {
            base = this.context.getFilesDir();
        }
        downloadDir = new File(base, "download");
        if (executor == null) {
            executor = Executors.newFixedThreadPool(MAX_RUNNING);
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized boolean isReady() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    ExecutorService getExecutor() {
        return executor;
    }

    Handler getMainHandler() {
        return mainHandler;
    }
}
