/*
 * Declares a Retrofit GET to service/user/TalkCheck that takes its query from the map and emits
 * ResponseData wrapping a UserBanPostEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface BanPostApi {

    @GET("service/user/TalkCheck")
    Observable<ResponseData<UserBanPostEntity>> getUserBanPostInfo(@QueryMap Map<String, String> params);
}
