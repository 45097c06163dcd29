/*
 * Searches videos by keyword. The constructor builds SearchVideoApi once through RetrofitFactory.
 * getVideoData maps its three string arguments to the type, page and keyword parameters, signs
 * them, and returns the raw ResponseData Observable.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultIndexEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SearchVideoApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SearchVideoServiceImpl implements ISearchVideoService {
    SearchVideoApi searchVideoApi;

    public SearchVideoServiceImpl() {
        searchVideoApi = RetrofitFactory.createService(SearchVideoApi.class);
    }

    @Override
    public Observable<ResponseData<SearchResultIndexEntity>> getVideoData(String bankType, String page, String words) {
        Map<String, String> params = new HashMap<>();
        params.put("type", bankType);
        params.put("page", page);
        params.put("keyword", words);
        return searchVideoApi.getVideoData(RequestParams.buildSignedParams(params));
    }
}
