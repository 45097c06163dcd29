/*
 * Retrofit endpoint that fetches the user's coin income and spending log as a CoinInfoEntity, with
 * the map's entries sent as query parameters.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UserIncomeAndExpensesApi {

    @GET("service/user/MyCoinLog")
    Observable<ResponseData<CoinInfoEntity>> getUserIncomeAndexpensesList(@QueryMap Map<String, String> params);
}
