// Stand-in for the IM SDK's SysUtil (com.alibaba.wxlib.util): the application and which of its
// processes this is.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class SysUtil {
    private static Context application;

    public static void setApplication(Context context) {
        application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getApplication() {
        return application;
    }

    /** The IM's own service process, which the app does not set up. */
    public static boolean isTCMSServiceProcess(Context context) {
        return processName(context).endsWith(":TcmsService");
    }

    public static boolean isMainProcess() {
        return application != null && processName(application).equals(application.getPackageName());
    }

    private static String processName(Context context) {
        String name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) ? context.getPackageName() : name;
    }
}
