/*
 * Fetches the honor-game index data by sending only the common request parameters through a
 * Retrofit-built HonorGameApi, and hands back the resulting Observable unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.honorgame;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.honorgame.HonorGameIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.HonorGameApi;

import java.util.Map;

import rx.Observable;

public class HonorGameService implements IHonorGameService {
    /**
     * Built once per service instance at construction, so every call on that instance reuses the
     * same proxy.
     */
    private HonorGameApi honorGameApi = RetrofitFactory.createService(HonorGameApi.class);

    @Override
    public Observable<ResponseData<HonorGameIndexEntity>> getHonorGameData() {
        Map<String, String> param = RequestParams.buildCommonParams();
        return honorGameApi.getHonorGameData(param);
    }

}
