/*
 * Supplies a persistent device id. The lazily created singleton keeps the id in memory after the
 * first read. It loads the id from a DiskCache in a hidden directory on external storage, and it
 * creates and stores a hashed random UUID when none is saved. If that directory cannot be created,
 * nothing is cached or stored and an empty string is returned.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.sj4399.android.sword.tools.HashUtils;
import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.io.File;
import java.util.UUID;

public class DeviceIdManager {
    private String deviceIdCache="" ;

    private static class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance() call, which creates the single
         * instance then.
         */
        private static final DeviceIdManager INSTANCE = new DeviceIdManager();
    }

    public static DeviceIdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private String generateDeviceId(Context context) {
        String newId;
        newId = UUID.randomUUID().toString();
        return HashUtils.hash(newId);
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache;
        }

        DiskCache store = getDeviceIdStore();
        if (null != store) {
            // getAsString may return null for a missing key, which TextUtils.isEmpty treats as
            // empty, so a new id is made.
            deviceIdCache = store.getAsString("device_id");

            if (TextUtils.isEmpty(deviceIdCache)) {
                deviceIdCache = generateDeviceId(WzryApplication.getContext());
                store.put("device_id", deviceIdCache);
            }
        }
        return null == deviceIdCache ? "" : deviceIdCache;
    }

    private DiskCache getDeviceIdStore() {
        File identifierFile = new File(Environment.getExternalStorageDirectory(), ".helper/.uuid/.1234/.test");
        if (!identifierFile.exists()) {
            // mkdirs creates the whole path as directories, and DiskCache then keeps its entries
            // inside the last one.
            if (!identifierFile.mkdirs()) {
                return null;
            }
        }
        return DiskCache.get(identifierFile);
    }
}
