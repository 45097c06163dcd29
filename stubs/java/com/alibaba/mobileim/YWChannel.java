// Stand-in for the IM SDK's YWChannel (com.alibaba.mobileim): the application's resources.
package com.alibaba.mobileim;

import android.content.res.Resources;

import com.alibaba.wxlib.util.SysUtil;

public class YWChannel {
    public static Resources getResources() {
        return SysUtil.getApplication().getResources();
    }
}
