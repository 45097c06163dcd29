/*
 * Records when the avatar was last updated, as a millisecond timestamp under key "t" in the
 * "avatar_config" store. updateTime writes the current clock and getLastUpdateTime reads it back.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.util.Date;

public class AvatarConfigPreference extends BasePreference {
    public static AvatarConfigPreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "avatar_config";
    }

    /**
     * 保存更新头像的时间
     */
    public void updateTime() {
        // 获取到当前的时间戳
        Date date = new Date();
        // Milliseconds since the epoch, the same value System.currentTimeMillis() would give.
        long currentTimeMillis = date.getTime();
        this.put(WzryApplication.getContext(), "t", currentTimeMillis);
    }

    /**
     * 获取到保存的最后一次更新头像的时间
     */
    public long getLastUpdateTime() {
        // The default is written 0L rather than 0 so that it boxes to Long and matches the (Long)
        // cast.
        return (Long) get(WzryApplication.getContext(), "t", 0L);
    }

    private static final class SingletonHolder {
        public static final AvatarConfigPreference INSTANCE = new AvatarConfigPreference();
    }
}
