/*
 * Searches users by nickname and loads recommended friends through a DynamicSearchNickNameApi
 * proxy from RetrofitFactory; both calls return paged NewFansEntity lists.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.DynamicSearchNickNameApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DynamicSearchNickNameServiceImpl implements IDynamicSearchNickNameService {

    private DynamicSearchNickNameApi dynamicSearchNickNameApi;

    public DynamicSearchNickNameServiceImpl() {
        dynamicSearchNickNameApi = RetrofitFactory.createService(DynamicSearchNickNameApi.class);
    }

    @Override
    public Observable<ResponseData<PageListEntity<NewFansEntity>>> getDynamicSearchData(int page, String keyword) {
        // Page 3 with keyword "ab" yields a map of page="3" and keyword="ab" before
        // buildSignedParams runs; a null keyword is put into the HashMap as it is.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("keyword", keyword);
        return dynamicSearchNickNameApi.getDynamicSearchData(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData<PageListEntity<NewFansEntity>>> getRecommentFriendsData() {
        // Recommendations take no arguments and send only the common parameters.
        return dynamicSearchNickNameApi.getRecommentFriendsData(RequestParams.buildCommonParams());
    }
}
