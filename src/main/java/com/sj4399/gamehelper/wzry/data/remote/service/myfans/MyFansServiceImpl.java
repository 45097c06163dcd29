/*
 * Fetches one page of a user's fans. It puts page and uid into a map, passes it through
 * RequestParams.buildSignedParams and calls the Retrofit API proxy created once per instance. The
 * ResponseData is returned unwrapped, with no scheduling added.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myfans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.MyFansApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MyFansServiceImpl implements IMyFansService {
    private MyFansApi api = RetrofitFactory.createService(MyFansApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<NewFansEntity>>> getMyFansList(String uid, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // uid is stored as given. HashMap accepts null values, so a null uid reaches
        // buildSignedParams as a null entry rather than failing here.
        params.put("uid", uid);
        return api.getMyFansList(RequestParams.buildSignedParams(params));
    }
}
