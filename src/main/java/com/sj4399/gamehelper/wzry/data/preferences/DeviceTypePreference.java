/*
 * Saves a device type string under "devicetype" in the "device_type" store and reads it back,
 * passing "unknown" as the default.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class DeviceTypePreference extends BasePreference {

    public static DeviceTypePreference getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setDeviceType(String deviceType) {
        // Any string is stored as given. The getter casts back to String, so only strings should
        // be written to this key.
        this.put(WzryApplication.getContext(), "devicetype", deviceType);
    }

    public String getDeviceType() {
        return (String) get(WzryApplication.getContext(), "devicetype", "unknown");
    }

    @Override
    protected String getPreferenceName() {
        return "device_type";
    }

    private static final class SingletonHolder {
        public static final DeviceTypePreference INSTANCE = new DeviceTypePreference();
    }
}
