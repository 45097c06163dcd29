/*
 * Downloads the base configuration map and keeps the local config cache in step with it.
 * getBaseConfigs unwraps the API result, then drops keys not in configKeys and entries whose
 * lastUpdate matches the cached copy. It writes the remaining entries to ConfigDataManager and
 * emits only those changed entries. The cache writes happen inside the map step, so they run only
 * once the Observable is subscribed and the response arrives. getHonorDataByKey passes through and
 * returns the raw text.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.config;

import com.sj4399.gamehelper.wzry.core.config.ConfigDataManager;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.model.business.ConfigEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ConfigApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

public class ConfigService implements IConfigService {
    /**
     * The six config names that are kept; any other key in the server response is ignored.
     */
    private static final List<String> configKeys = new ArrayList<>(Arrays.asList("base", "job", "hero", "equipment_type", "equipment", "inscription"));
    private ConfigApi configApi;

    public ConfigService()
    {
        this.configApi= RetrofitFactory.createService(ConfigApi.class);
    }

    @Override
    public Observable<Map<String, ConfigEntity>> getBaseConfigs() {
        return configApi.getBaseConfigs(RequestParams.buildCommonParams()).compose(ResultTransformers.unwrapResult())
                .map(new Func1<Map<String, ConfigEntity>, Map<String, ConfigEntity>>() {
                    @Override
                    public Map<String, ConfigEntity> call(Map<String, ConfigEntity> configEntityMap) {
                        // Example: the cache holds "hero" at lastUpdate 10 but no "job", and the
                        // response holds hero at 10, job at 7 and "skin". The result then holds
                        // only job, and job is written to the cache.
                        return filterChangedConfigs(configEntityMap);
                    }

                    // 只保留已知且有更新的配置，并写入本地缓存
                    public Map<String, ConfigEntity> filterChangedConfigs(Map<String,ConfigEntity> configs){
                        Map<String,ConfigEntity> changedConfigs = new HashMap<>();
                        Set<Map.Entry<String, ConfigEntity>> entries = configs.entrySet();
                        for(Map.Entry<String,ConfigEntity> entry : entries){
                            String key = entry.getKey();
                            if(!configKeys.contains(key)){
                                continue;
                            }
                            ConfigEntity configEntity = ConfigDataManager.getInstance().getConfig(key);
                            ConfigEntity value = entry.getValue();
                            // An entry is skipped only when a cached copy exists and its
                            // lastUpdate equals the new one; a missing cache entry or any
                            // different lastUpdate, older or newer, counts as changed.
                            if(configEntity != null && (configEntity == null || value.lastUpdate == configEntity.lastUpdate)){
                                continue;
                            }
                            ConfigDataManager.getInstance().putConfig(key, value);
                            changedConfigs.put(key, value);
                        }

                        // The map is empty when nothing changed, and never null.
                        return  changedConfigs;
                    }
                });
    }

    @Override
    public Observable<String> getHonorDataByKey(String key) {

        // The key goes straight to the API with no common parameters added.
        return configApi.getHonorDataByKey(key);
    }
}
