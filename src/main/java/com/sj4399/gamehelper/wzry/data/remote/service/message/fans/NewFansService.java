/*
 * Fetches one page of new-fans entries by putting a fixed type and the page number into a map,
 * signing it with RequestParams, and sending it through NewFansListApi.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.NewFansListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class NewFansService implements INewFansService {
    private NewFansListApi newFansListApi = RetrofitFactory.createService(NewFansListApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<NewFansEntity>>> getNewFansList(int page) {

        Map<String, String> params = new HashMap<>();
        // Type 2 is fixed here; the comments and mentions services send 3 and 4 under the same
        // key, so this value keeps the request distinct from theirs.
        params.put("type", String.valueOf(2));
        params.put("page", String.valueOf(page));

        return newFansListApi.getNewFansList(RequestParams.buildSignedParams(params));
    }
}
