package com.sj4399.android.sword.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 描述：文件操作类
 * 缓存文件夹创建
 */
public final class FileUtils {


    /**
     * Creates a unique subdirectory of the designated app cache directory.
     * Tries to use external but if not mounted, falls back on internal storage.
     */
    public static File getCacheDir(Context context) {
        // Always allows external storage and passes excludeDefault as true.
        return getDiskCacheDir(context, true, "cache");
    }

    /**
     * 获取app专用的缓存目录，
     *
     * @param uniqueName 此缓存文件夹的名称
     * @return The cache dir
     */
    public static File getDiskCacheDir(Context context, boolean excludeDefault, String uniqueName) {
        return getDiskCacheDir(context, true, excludeDefault, uniqueName);
    }

    /**
     * Get a usable cache directory (external if available, internal otherwise).
     *
     * @param context    The context to use
     * @param useSDcard  是否使用sdcard缓存
     * @param uniqueName A unique directory name to append to the cache dir
     * @return The cache dir
     */
    public static File getDiskCacheDir(Context context, boolean useSDcard, boolean excludeDefault, String uniqueName) {
        // Check if media is mounted and writable, if so, try and use external cache dir
        // otherwise use internal cache dir
        String status = "";
        // If the state lookup fails, status stays empty, which counts as not mounted.
        try {
            status = Environment.getExternalStorageState();
        } catch (NullPointerException ignore) {
        } catch (IncompatibleClassChangeError ignore) {
        }

        boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(status);

        File cacheDir = null;
        // External storage is used only when mounted, allowed by the caller, and
        // WRITE_EXTERNAL_STORAGE is granted.
        if (useSDcard && externalStorageAvailable && hasStoragePermission(context)) {
            cacheDir = getExternalAppDir(context, excludeDefault, uniqueName);
        }

        // Falls back to the internal cache when external storage was skipped or its directory
        // could not be created.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            // Last resort when the context gives no cache dir: a path built from the package name,
            // which is not created here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/" + uniqueName + "/";
            cacheDir = new File(cacheDirPath);
        }
        return cacheDir;
    }

    /**
     * 返回应用程序的缓存目录
     *
     * @return external cache dir or null
     */
    private static File getExternalAppDir(Context ctx, boolean excludeDefault, String uniqueName) {
        // The path is external storage/Android/data/package/uniqueName. excludeDefault plays no
        // part in it.
        File appCacheDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"),
                ctx.getPackageName());
        File cacheDir = new File(appCacheDir, uniqueName);
        if (!cacheDir.exists()) {
            boolean result = cacheDir.mkdirs();

            // Null tells the caller to fall back to internal storage.
            if (!result) {
                cacheDir = null;
            } else {
                // A failed .nomedia write is ignored, and the directory is still returned.
                try {
                    //在文件夹中创建.nomedia文件，不允许本文件夹在媒体库中索引出来
                    new File(cacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {

                }
            }
        }
        return cacheDir;
    }

    public static boolean hasStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

}
