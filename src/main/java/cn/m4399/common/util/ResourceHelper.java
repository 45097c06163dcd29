package cn.m4399.common.util;

import android.content.Context;

/**
 * Looks the SDK's resources up by name in the host application's package, so the SDK needs no R
 * class of its own. init must run before any lookup.
 */
public class ResourceHelper {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    private static int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getLayout(String name) {
        return getLayoutId(name);
    }

    public static int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public static String getString(String name) {
        return context.getString(getIdentifier(name, "string"));
    }

    public static String getStringById(int id) {
        return context.getString(id);
    }
}
