// Stand-in for Boxing's BoxingFileHelper (com.bilibili.boxing.utils): the folders the picker and
// its camera write to.
package com.bilibili.boxing.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoxingFileHelper {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    /** The picker's cache folder, on external storage where there is one; null when none can be made. */
    public static String getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        File dir = base == null ? null : new File(base, "boxing");
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = new File(context.getCacheDir(), "boxing");
            if (!(dir.isDirectory() || dir.mkdirs())) {
                return null;
            }
        }
        return dir.getAbsolutePath();
    }

    /** A folder under the shared camera folder (DCIM), or null when external storage is not mounted. */
    public static String getExternalDCIM(String subDir) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return (subDir == null ? dcim : new File(dcim, subDir)).getAbsolutePath();
    }

    /** Makes the folder off the calling thread and waits for it; true when it exists. */
    public static boolean createFile(final String path) throws ExecutionException, InterruptedException {
        if (path == null) {
            return false;
        }
        return IO.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                File dir = new File(path);
                return dir.isDirectory() || dir.mkdirs();
            }
        }).get();
    }
}
