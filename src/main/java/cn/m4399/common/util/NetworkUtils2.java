package cn.m4399.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import cn.m4399.operate.auth.LoginSession;

public class NetworkUtils2 {

    /**
     * Whether the context LoginSession was initialised with has a connected network.
     */
    public static boolean isNetworkAvailable() {
        Context context = LoginSession.getInstance().getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The value of the query parameter key in url, or "" when the url or the parameter is missing.
     */
    public static String getQueryParameter(String url, String key) {
        if (url == null) {
            return "";
        }
        String value = Uri.parse(url).getQueryParameter(key);
        return value == null ? "" : value;
    }

    /**
     * The application's channel, from its UMENG_CHANNEL meta-data; "" when it has none.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
