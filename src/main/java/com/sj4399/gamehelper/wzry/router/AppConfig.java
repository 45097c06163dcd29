/*
 * Holds app-wide constants built at class load: storage directories under external storage and a
 * User-Agent string. StoragePaths creates its three directories the first time the class is
 * touched. UserAgent assembles device, screen and network details through the application context,
 * which must exist before buildUserAgent is called.
 */
package com.sj4399.gamehelper.wzry.router;

import android.os.Build;
import android.os.Environment;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.io.File;

public class AppConfig {

    /**
     * app数据存储路径
     */

    public static final class StoragePaths {
        public static final String rootPath = Environment.getExternalStorageDirectory() + "/Android/data/com.sj4399.gamehelper.wzry";

        public static final String apkPath;
        public static final String imagePath;
        public static final String updatePath;

        static {
            // Runs once on first access to StoragePaths, after rootPath is set, so each folder is
            // created, if it can be, before its path is read.
            apkPath = createDir("apk");
            imagePath = createDir("image");
            updatePath = createDir("update");
        }

        private static String createDir(String dirName) {
            // The result always ends with a separator, e.g. createDir("apk") returns rootPath +
            // "/apk/" on Android.
            String path = String.format("%s%s%s%s", rootPath, File.separator, dirName, File.separator);
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return path;
        }
    }

    /**
     * AppConfig Relating to the User Agent
     */
    public static final class UserAgent {

        public static String buildUserAgent() {
            StringBuilder sb = new StringBuilder("app.4399.gamehelper.wzry/1.6.5");
            String sysInfo = Build.BRAND + "_" + Build.MODEL;
            String screenWidth = DimenUtils.getScreenWidth(WzryApplication.getContext()) + "x" + DimenUtils.getScreenHeight(WzryApplication.getContext());
            // Produces a parenthesised, semicolon-separated list: platform, brand_model, OS
            // release, widthxheight, network name, then vm on an emulator or rt otherwise.
            sb.append('(')
                    .append("android").append(";")
                    .append(sysInfo).append(";")
                    .append(Build.VERSION.RELEASE).append(";")
                    .append(screenWidth).append(";")
                    .append(NetworkUtils.getNetworkName(WzryApplication.getContext())).append(";")
                    .append(AppUtils.isEmulator() ? "vm" : "rt")
                    .append(")");
            return escapeUnicode(sb.toString());
        }

        private static String escapeUnicode(String input) {
            StringBuffer b = new StringBuffer();
            int len = input.length();
            for (int i = 0; i < len; i++) {
                char c = input.charAt(i);
                if ((c > 31) && (c < 127)) {
                    b.append(c);
                } else {
                    b.append(String.format("\\u%04x", (int) c));
                }
            }
            return b.toString();
        }
    }
}
