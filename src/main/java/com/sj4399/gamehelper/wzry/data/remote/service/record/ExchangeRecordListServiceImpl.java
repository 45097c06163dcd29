/*
 * Fetches one page of exchange records from the remote API. The constructor builds an
 * ExchangeRecordListApi once through RetrofitFactory. Each call converts type and page to strings,
 * signs them with RequestParams, and returns the API's Observable unchanged, so subscribing and
 * threading are left to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.record;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordIndexEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ExchangeRecordListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ExchangeRecordListServiceImpl implements IExchangeRecordListService {
    private ExchangeRecordListApi exchangeRecordApi;

    public ExchangeRecordListServiceImpl() {
        exchangeRecordApi = RetrofitFactory.createService(ExchangeRecordListApi.class);
    }

    @Override
    public Observable<ResponseData<ExchangeRecordIndexEntity>> getExchangeRecordList(int type, int page) {
        Map<String, String> extraParams = new HashMap<>();
        // Both ints are sent as decimal strings, so type 2 and page 1 become "2" and "1" before
        // signing.
        extraParams.put("type", String.valueOf(type));
        extraParams.put("page", String.valueOf(page));
        return exchangeRecordApi.getExchangeRecordList(RequestParams.buildSignedParams(extraParams));
    }
}
