package com.sj4399.gamehelper.wzry.core.download.util;

import android.net.Uri;
import android.text.TextUtils;

import com.sj4399.gamehelper.wzry.core.download.DownloadEnvironment;

import java.io.File;

/**
 * Where a URL's file is saved, and the id its download goes by.
 */
public class DownloadPathUtils {

    /**
     * A file under the download folder, in a sub-folder per type (0 for apps), named after the
     * URL's last path segment and prefixed with the URL's hash, so two URLs never share a file.
     */
    public static String getDownloadPath(int type, String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "download";
        }
        File dir = new File(DownloadEnvironment.getInstance().getDownloadDir(), String.valueOf(type));
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + name).getAbsolutePath();
    }

    public static int generateId(String url, String path) {
        return (url + "|" + path).hashCode();
    }
}
