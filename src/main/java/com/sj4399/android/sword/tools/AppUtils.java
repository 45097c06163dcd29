/*
 * Static helpers that ask the PackageManager and ActivityManager about this app or another
 * package: launching it, reading its label and version, checking installation and whether a
 * service is running. Package lookups catch NameNotFoundException and turn it into null, an empty
 * string or false. Callers therefore test the return value instead of handling exceptions.
 */
package com.sj4399.android.sword.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 启动App
     *
     * @param packageName 所要启动的app包名
     * @param context     the context
     * @return true 成功，false 失败
     */
    public static boolean launchApp(Context context, String packageName) {
        // Any exception leaves this false, so false stands for every failure.
        boolean isSuccess = false;
        // The context is cast to Activity to start the launch intent, so an application or service
        // context makes the cast throw, and the method returns false.
        try {
            // 获取用于启动应用程序的活动的一个Intent
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);

            ((Activity) context).startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
        }
        return isSuccess;
    }

    /**
     * 获得应用程序的名称
     *
     * @param context the context
     * @return the app name
     */
    public static String getAppName(Context context) {
        // The name is the application's label resource id resolved through this context's
        // resources, so it follows the current locale.
        try {
            // 通过上下文获取包管理器
            PackageManager packageManager = context.getPackageManager();
            // 通过包管理器，获得指定包名包含信息的[封装了相应Package信息的]Packageinfo对象
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // 获取应用程序信息 在的ApplicationInfo为<application>标签的解析，
            // 里面包含着此标签的所拥有的节点中的信息，比如labelRes等
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // 获得应用程序名称的labelRes
            int labelRes = applicationInfo.labelRes;
            // 根据资源ID获取到服务器提供者用户设定的名称
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after NameNotFoundException for this app's own package name.
        return null;
    }

    /**
     * 获取设备示例下应用程序的版本名称
     *
     * @param context the context
     * @return the app version name
     */
    public static String getVersionName(Context context) {
        // Starts empty so that a failed package lookup returns an empty string rather than null.
        String appVersionName = "";
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            appVersionName = packageInfo.versionName;
        }
        return appVersionName;
    }

    /**
     * 返回包的信息 这里面包含了 AndroidManifest.xml中的所有标签信息 ApplicationInfo中只有<application>
     * 标签中的信息 如果要获取版本名或版本号 使用:
     * <p/>
     * getPackageInfo2(context).versionName
     * getPackageInfo2(context).versionCode
     *
     * @param context the context
     * @return the package info
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // GET_META_DATA also fills the application's meta-data bundle; if the package isn't found,
        // packageInfo stays null.
        try {
            packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }

    public static PackageInfo getPackageInfoByName(Context context, String packageName){
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        // Same lookup for any package name; null means the package isn't installed or isn't
        // visible to this app.
        try {
            packageInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo;
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文对象
     * @param packageName 应用程序的包名
     * @return boolean 代表是存在改应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // GET_ACTIVITIES also loads the activity list, but the result depends only on whether
            // the lookup throws NameNotFoundException.
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceRunning(Context ctx, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for up to Integer.MAX_VALUE entries so no running service is cut off. The
        // comparison uses fully qualified class names, so a class with the same simple name in
        // another package does not match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
