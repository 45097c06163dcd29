/*
 * Fetches one page of a user's followed accounts. It builds a uid and page map, passes it through
 * RequestParams.buildSignedParams and calls the Retrofit API proxy held per instance. The API's
 * Observable, still wrapped in ResponseData, goes straight back to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myfollow;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.MyFollowListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyFollowListServiceImpl implements IMyFollowListService {
    private MyFollowListApi api = RetrofitFactory.createService(MyFollowListApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<MyFollowEntity>>> getMyFollowList(String uid, int page) {
        // Both values are strings. page is converted with String.valueOf, so page 2 is sent as
        // "2", while uid is passed through unchanged, null included.
        Map<String,String> params = new HashMap<>();
        params.put("uid",uid);
        params.put("page", String.valueOf(page));
        return api.getMyFollowList(RequestParams.buildSignedParams(params));
    }
}
