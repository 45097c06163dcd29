/*
 * Runs a keyword news search against SearchApi. The constructor creates the Retrofit service once.
 * getKeyWordsData puts type, page and keyword into a map, signs it through RequestParams, and
 * returns the API's Observable without unwrapping or threading.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SearchApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SearchServiceImpl implements ISearchService {
    SearchApi searchApi;

    public SearchServiceImpl() {
        searchApi = RetrofitFactory.createService(SearchApi.class);
    }

    @Override
    public Observable<ResponseData<SearchNewsIndexEntity>> getKeyWordsData(String bankType, String page, String words) {
        Map<String, String> params = new HashMap<>();
        // The interface calls this argument bankType, but it is sent under the key "type".
        params.put("type", bankType);
        params.put("page", page);
        params.put("keyword", words);
        return searchApi.getKeyWordsData(RequestParams.buildSignedParams(params));
    }
}
