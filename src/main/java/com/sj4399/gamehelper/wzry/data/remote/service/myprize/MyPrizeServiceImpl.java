/*
 * Fetches one page of skin prize records through a Retrofit API proxy. Page parameters come from
 * RequestParams.buildPagedParams. The response is composed with ResultTransformers.unwrapResult,
 * so callers receive the PageListEntity itself rather than ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myprize;

import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.MyPrizeApi;

import rx.Observable;

public class MyPrizeServiceImpl implements IMyPrizeService {
    MyPrizeApi api = RetrofitFactory.createService(MyPrizeApi.class);

    @Override
    public Observable<PageListEntity<MySkinPrizeEntity>> getMyPrizeList(int page) {
        // unwrapResult is given the explicit generic type so that the composed Observable emits
        // PageListEntity of MySkinPrizeEntity.
        return api.getMyPrizeList(RequestParams.buildPagedParams(page)).compose(ResultTransformers.<PageListEntity<MySkinPrizeEntity>>unwrapResult());
    }
}
