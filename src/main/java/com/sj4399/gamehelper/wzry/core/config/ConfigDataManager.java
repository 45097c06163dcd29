/*
 * Keeps two disk caches under the app's files directory, one for config entities and one for raw
 * string data. loadBaseConfigs fetches a map of config name to entity. For each entry it then
 * fetches the data at that entity's url and stores the reply string in the data cache under the
 * config name, where getData reads it back. Both requests run through the IO transformer, and
 * failures are only logged, so the cache keeps whatever it held before.
 */
package com.sj4399.gamehelper.wzry.core.config;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.cache.DiskCache;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.data.model.business.ConfigEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.io.File;
import java.util.Map;

public class ConfigDataManager {

    /**
     * Static, but assigned only in the private constructor, so it stays null until getInstance has
     * created the singleton once.
     */
    private static DiskCache configCache;
    private static DiskCache dataCache;

    private ConfigDataManager() {
        // Both directories sit under getFilesDir, so cached configs and data survive restarts
        // until the app's files are cleared.
        File cacheDir = new File(WzryApplication.getContext().getFilesDir(), "cache_honor_config");
        File dataDir = new File(WzryApplication.getContext().getFilesDir(), "cache_honor_data");
        configCache = DiskCache.get(cacheDir);
        dataCache = DiskCache.get(dataDir);
    }

    public static ConfigDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final ConfigDataManager INSTANCE = new ConfigDataManager();
    }

    /**
     * Null entities are skipped, so an existing entry under the key is kept; writes are
     * synchronized but reads are not.
     */
    public final synchronized void putConfig(String key, ConfigEntity entity) {
        if (entity != null) {
            configCache.put(key, entity);
        }
    }

    public final ConfigEntity getConfig(String key) {
        return (ConfigEntity) configCache.getAsObject(key);
    }

    /**
     * A null value leaves the previously stored string in place instead of removing it.
     */
    public final synchronized void putData(String key, String value) {
        if (value != null) {
            dataCache.put(key, value);
        }
    }

    public final String getData(String key) {
        return dataCache.getAsString(key);
    }

    /**
     * The fetched map is not stored itself; only each entry's name and url are used to start one
     * follow-up request per entry.
     */
    public void loadBaseConfigs() {
        ServiceLocator.getConfigService()
                .getBaseConfigs()
                .compose(RxTransformers.<Map<String, ConfigEntity>>getIoIoTransformer())
                .subscribe(new ResponseSubscriber<Map<String, ConfigEntity>>() {
                    @Override
                    public void onSuccess(Map<String, ConfigEntity> model) {
                        handleConfigs(model);
                    }

                    public void handleConfigs(Map<String, ConfigEntity> model) {
                        // A null or empty map starts no data requests.
                        if (model != null && !model.isEmpty()) {
                            for (String name : model.keySet()) {
                                ConfigDataManager.this.loadHonorData(name, model.get(name).url);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.error("ConfigDataManager", "message" + message);
                    }
                });
    }

    /**
     * name becomes the data-cache key and key is the entity's url; a config named "hero", for
     * example, ends up readable through getData("hero").
     */
    private void loadHonorData(final String name, String key) {
        ServiceLocator.getConfigService().getHonorDataByKey(key)
                .compose(RxTransformers.<String>getIoIoTransformer())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onSuccess(String model) {
                        saveHonorData(model);
                    }

                    public void saveHonorData(String model) {
                        Logger.debug("ConfigDataManager", name + ":\n" + model);

                        // Goes through putData, so a null reply does not overwrite data saved by
                        // an earlier run.
                        ConfigDataManager.this.putData(name, model);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Logger.debug("ConfigDataManager", "error=" + message);
                    }
                });

    }

}
