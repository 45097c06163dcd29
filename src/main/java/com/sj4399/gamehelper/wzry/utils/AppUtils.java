/*
 * Static helpers around this app, the game package and the device. They install a downloaded APK,
 * check whether packages are installed or need updating, and build avatar image URLs. They also
 * read the build channel from manifest meta-data, copy text to the clipboard and decide whether
 * the device is an emulator. Everything reaches the system through WzryApplication's context. The
 * emulator verdict is cached in DeviceTypePreference, and once written, later calls only read it
 * back.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.preferences.AvatarConfigPreference;
import com.sj4399.gamehelper.wzry.data.preferences.DeviceTypePreference;

import java.io.File;
import java.util.List;

/**
 * 该类为应用App处理类
 */

public class AppUtils {

    /**
     * Quietly does nothing for a null or missing file.
     */
    public static void installApk(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N a file URI handed to another app is rejected, so the APK is shared as a
        // content URI from the app's FileProvider with a read grant; older versions use the plain
        // file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUri = FileProvider.getUriForFile(WzryApplication.getContext(), "com.sj4399.gamehelper.wzry.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            // On Android O and later, without the install-unknown-apps permission the user is sent
            // to that permission's settings page and no install starts; the caller has to call
            // installApk again after the grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!WzryApplication.getContext().getPackageManager().canRequestPackageInstalls()) {
                    openUnknownSourcesSettings(WzryApplication.getContext());
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starts the installer only when some activity can handle the intent, so on a device
        // without one the call ends silently instead of throwing.
        List list = WzryApplication.getContext().getPackageManager().queryIntentActivities(intent, 0);
        if (list.size() > 0) {
            WzryApplication.getContext().startActivity(intent);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void openUnknownSourcesSettings(Context context) {
        // The package URI opens the settings entry for this app itself rather than the list of all
        // apps.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /*--------------ImageUrl--------------*/

    private static String getCacheKeySuffix() {
        // The query string carries the avatar config's last update time, so the URL, and any image
        // cache keyed on it, changes whenever that time changes.
        String suffix = "?" + AvatarConfigPreference.getInstance().getLastUpdateTime();
        return suffix;
    }


    /*---------------AppBaseInfo----------------*/

    /**
     * 判断游戏是否已安装
     *
     * @return
     */
    public static boolean isGameInstalled() {
        return isAppInstalled("com.tencent.tmgp.sgame");
    }

    /**
     * 判断游戏是否需要更新
     *
     * @param versionCode 版本号
     * @return true 游戏需要更新 false 不需要更新
     */
    public static boolean isGameNeedUpdate(int versionCode) {
        return isAppNeedUpdate("com.tencent.tmgp.sgame", versionCode);
    }

    /**
     * @param packageName
     * @param versionCode
     * @return true 游戏需要更新 false 不需要更新
     */
    public static boolean isAppNeedUpdate(String packageName, int versionCode) {
        boolean isNeedUpdate = false;
        try {
            // Any exception, for example when the package is not installed, lands in the catch and
            // counts as no update needed. An installed versionCode of 10 against a required 12
            // gives true.
            PackageInfo packageInfo = com.sj4399.android.sword.tools.AppUtils.getPackageInfoByName(WzryApplication.getContext(), packageName);
            if (packageInfo.versionCode < versionCode) {
                isNeedUpdate = true;
            }
        } catch (Exception e) {
            isNeedUpdate = false;
        }
        return isNeedUpdate;
    }

    /**
     * 判断App是否已安装
     *
     * @return
     */
    public static boolean isAppInstalled(String packageName) {
        return com.sj4399.android.sword.tools.AppUtils.isPackageInstalled(WzryApplication.getContext(), packageName);
    }

    /**
     * 拼接的图片链接
     */
    public static String buildImageUrl(String url) {
        // A null url becomes the segment 0, and the cache-key suffix is appended after /middle.
        String imageUrl = "http://img.example/" + (url == null ? "0" : url) + "/middle" + getCacheKeySuffix();
        return imageUrl;
    }

    public static String getChannel() {
        //默认值是小米
        String channel = "xiaomi";
        try {
            PackageManager packageManager = WzryApplication.getContext().getPackageManager();
            //注意此处为ApplicationInfo 而不是 ActivityInfo
            ApplicationInfo appInfo = packageManager.getApplicationInfo(WzryApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Only a NameNotFoundException keeps the hard-coded default; if the meta-data bundle
            // lacks the GAME_HELPER_CHANNEL key, getString returns null.
            channel = appInfo.metaData.getString("GAME_HELPER_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return channel;
    }

    /**
     * 拷贝到系统剪切板
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clip = (ClipboardManager) WzryApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label, and a toast confirms the copy on every call.
        clip.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show(WzryApplication.getContext(), R.string.copy_success);
    }

    /**
     * 判断是否是虚拟机
     */
    public static boolean isEmulator() {
        boolean isEmulator = false;
        try {
            // 缓存的设备类型: unknown 表示尚未检测, vm 为虚拟机, rt 为真实设备
            if (DeviceTypePreference.getInstance().getDeviceType().equals("unknown")) {
                // Dial intent probe: the device counts as able to call when some activity resolves
                // ACTION_DIAL for this URI.
                Intent intent = new Intent();
                intent.setData(Uri.parse("tel:123456"));
                intent.setAction(Intent.ACTION_DIAL);
                boolean canCall = intent.resolveActivity(WzryApplication.getContext().getPackageManager()) != null;

                // Emulator only when at least one build, telephony or dialer signal matches and
                // isSuspectedEmulatorWithApps is false. For example, a generic fingerprint on a
                // device with one of the two messaging apps and five or more contacts still counts
                // as a real device.
                if ((Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.toLowerCase().contains("vbox")
                        || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.SERIAL.equalsIgnoreCase("unknown")
                        || Build.SERIAL.equalsIgnoreCase("android")
                        || (Build.MODEL.contains("Android SDK built for x86"))
                        || (Build.MANUFACTURER.contains("Genymotion"))
                        || ((Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")))
                        || ("google_sdk".equals(Build.PRODUCT))
                        || ((TelephonyManager) WzryApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName().toLowerCase().equals("android")
                        ||(canCall == true?false:true))
                        && !isSuspectedEmulatorWithApps()
                        ) {
                    isEmulator = true;
                } else {
                    isEmulator = false;
                }
                // The verdict is written as vm or rt, so detection runs only while the stored type
                // is still unknown.
                if (isEmulator) {
                    DeviceTypePreference.getInstance().setDeviceType("vm");
                } else {
                    DeviceTypePreference.getInstance().setDeviceType("rt");
                }
            } else {
                isEmulator = DeviceTypePreference.getInstance().getDeviceType().equals("vm");
            }
        } catch (Exception e) {
            isEmulator = false;
        }
        return isEmulator;
    }

    /**
     * 已安装微信或QQ，且计数不少于5时返回true，此时视为真实设备
     *
     * @return
     */
    private static boolean isSuspectedEmulatorWithApps() {
        // True when either of the two messaging-app packages is installed and the contact count
        // reaches five. The install checks run first, so contacts are read only when a package is
        // present.
        return (isAppInstalled("com.tencent.mm")
                || isAppInstalled("com.tencent.mobileqq"))
                && isSuspiciousUsage();
    }

    private static boolean isSuspiciousUsage() {
        return ContactUtils.getContactCount() >= 5;
    }

    /**
     * 是否是全新安装（识别覆盖安装）
     */
    public static boolean isFreshInstall() {
        boolean isFreshInstall = false;
        try {
            PackageInfo packageInfo = WzryApplication.getContext().getPackageManager().getPackageInfo("com.sj4399.gamehelper.wzry", 0);
            // Equal first-install and last-update times mean the package has never been updated
            // over an existing install; a lookup failure leaves false.
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                isFreshInstall = true;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return isFreshInstall;
    }
}
