// Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter): opens a URL such as
// wzry4399://video/detail?id=5 by starting the Activity of this app whose @Router names
// "video/detail", with each query pair as a String extra.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.github.mzule.activityrouter.annotation.Router;

public class Routers {

    /**
     * Returns false, and starts nothing, when no Activity of the manifest is annotated with the
     * URL's route.
     */
    public static boolean open(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String route = routeOf(uri);
        Class<?> target = route == null ? null : findActivity(context, route);
        if (target == null) {
            return false;
        }
        Intent intent = new Intent(context, target);
        putQuery(intent, uri.getEncodedQuery());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    private static String routeOf(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            return host;
        }
        return host + "/" + path.replaceAll("^/+|/+$", "");
    }

    /** Splits at '&' and at the first '=' of each pair, so a value may hold its own '?' or '='. */
    private static void putQuery(Intent intent, String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                intent.putExtra(Uri.decode(key), Uri.decode(value));
            }
        }
    }

    private static Class<?> findActivity(Context context, String route) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> type;
            try {
                type = Class.forName(activity.name, false, context.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Router router = type.getAnnotation(Router.class);
            if (router == null) {
                continue;
            }
            for (String value : router.value()) {
                if (route.equals(value)) {
                    return type;
                }
            }
        }
        return null;
    }
}
