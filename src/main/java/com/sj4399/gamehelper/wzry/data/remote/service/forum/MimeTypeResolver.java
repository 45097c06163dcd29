/*
 * Turns a file path into a MIME type through Android's MimeTypeMap, falling back to a generic
 * binary type.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.forum;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 按文件扩展名得到上传文件的 MIME 类型。
 */
public class MimeTypeResolver {

    /**
     * @return 如 "image/gif"、"image/jpeg"；扩展名未知时为 "application/octet-stream"
     */
    public static String getMimeType(String path) {
        String type = null;
        // Only the last dot counts, so "a.tar.gz" looks up "gz".
        int dot = path.lastIndexOf('.');
        if (dot >= 0) {
            // Lower-casing in Locale.US makes "PHOTO.JPG" look up "jpg" whatever the device locale
            // is.
            String extension = path.substring(dot + 1).toLowerCase(Locale.US);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type != null ? type : "application/octet-stream";
    }
}
