/*
 * Fetches splash data by passing the map from RequestParams.buildCommonParams straight to the
 * Retrofit-created SplashApi; no other parameters are added.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.splash;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.splash.SplashEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SplashApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.Map;

import rx.Observable;

public class SplashServiceImpl implements ISplashService {
    /**
     * Built through RetrofitFactory when the service object is constructed, and reused for each
     * call.
     */
    private SplashApi splashApi = RetrofitFactory.createService(SplashApi.class);
    @Override
    public Observable<ResponseData<SplashEntity>> getSplashData() {
        Map<String, String> map = RequestParams.buildCommonParams();
        return splashApi.getSplashData(map);
    }
}
