/*
 * Reads the home page data and its broadcast list from HomeHotApi, returning the ResponseData
 * wrapper without unwrapping.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.home;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.HomeHotApi;
import com.sj4399.gamehelper.wzry.utils.AppUtils;

import java.util.Map;

import rx.Observable;

public class HomeServiceImpl implements IHomeSevice {

    /**
     * Package-private and set only in the constructor.
     */
    HomeHotApi homeHotApi;

    public HomeServiceImpl() {
        homeHotApi = RetrofitFactory.createService(HomeHotApi.class);
    }

    @Override
    public Observable<ResponseData<HomeIndexEntity>> getHomeData(int categoryId) {
        // categoryId goes to buildPagedParams, so the map that call returns must be mutable:
        // channel from AppUtils.getChannel is added to it afterwards, and an immutable map would
        // throw UnsupportedOperationException.
        Map<String, String> map = RequestParams.buildPagedParams(categoryId);
        map.put("channel", AppUtils.getChannel());
        return homeHotApi.getHomeData(map);
    }

    @Override
    public Observable<ResponseData<PageListEntity<String>>> getBroadcast() {
        Map<String, String> map = RequestParams.buildCommonParams();
        return homeHotApi.getBroadcast(map);
    }
}
