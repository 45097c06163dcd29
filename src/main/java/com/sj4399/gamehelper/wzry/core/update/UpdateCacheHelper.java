/*
 * Stores at most one UpdateEntity, under the key "data", in a disk cache directory inside the
 * app's files directory. Every call reopens the cache through DiskCache.get instead of keeping a
 * reference. AutoUpdateManager saves the entity when an update should be reminded and clears it
 * otherwise.
 */
package com.sj4399.gamehelper.wzry.core.update;

import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;

import java.io.File;

/**
 * 版本更新的缓存管理
 */
public class UpdateCacheHelper {

    private static final String CACHE_FILENAME = ".UPATE";

    public static void saveUpdate(UpdateEntity entity) {
        // Reuses the fixed key "data", so each save replaces the previous entity.
        openCache().put("data", entity);
    }

    public static UpdateEntity getUpdate() {
        return (UpdateEntity) openCache().getAsObject("data");
    }

    public static void clearUpdate() {
        openCache().remove("data");
    }

    private static DiskCache openCache() {
        return DiskCache.get(new File(WzryApplication.getContext().getFilesDir(), CACHE_FILENAME));
    }
}
