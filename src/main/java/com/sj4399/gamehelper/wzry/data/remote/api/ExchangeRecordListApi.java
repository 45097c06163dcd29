/*
 * Declares a Retrofit GET to service/user/MySkinExchangeList that takes its query from the map and
 * decodes the reply as a single ExchangeRecordIndexEntity rather than a paged list.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ExchangeRecordListApi {
    /**
     * 获取兑换记录列表
     */
    @GET("service/user/MySkinExchangeList")
    Observable<ResponseData<ExchangeRecordIndexEntity>> getExchangeRecordList(@QueryMap Map<String, String> params);
}
