/*
 * Contract for fetching the base config map, keyed by config name, and the honor data text stored
 * under a given key.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.config;

import com.sj4399.gamehelper.wzry.data.model.business.ConfigEntity;

import java.util.Map;

import rx.Observable;

public interface IConfigService {
    /**
     * 获取配置信息
     */

    Observable<Map<String,ConfigEntity>> getBaseConfigs();

    /**
     * 按 key 获取荣誉数据
     */
    Observable<String> getHonorDataByKey(String key);
}
