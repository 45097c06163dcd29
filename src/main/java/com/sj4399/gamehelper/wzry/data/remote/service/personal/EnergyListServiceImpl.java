/*
 * Fetches one page of a user's energy list, typed as MyFollowEntity pages. It builds a page and
 * uid map, passes it through RequestParams.buildSignedParams and calls the Retrofit API proxy
 * created once per instance, returning the raw ResponseData Observable.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.EnergyListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EnergyListServiceImpl implements IEnergyListService {
    EnergyListApi api = RetrofitFactory.createService(EnergyListApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<MyFollowEntity>>> requestEnergyList(int page,String uid) {
        Map<String, String> params = new HashMap<>();
        // Note the parameter order: the method takes page first and uid second. page 4 is sent as
        // "4", and uid is sent unchanged.
        params.put("page",String.valueOf(page));
        params.put("uid",uid);
        return api.requestEnergyList(RequestParams.buildSignedParams(params));
    }
}
