/*
 * Retrofit GET endpoints for account data: coin and point balances keyed by string, account sync,
 * and profile edits, each sending its map as query parameters.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Profile edits in modifyUserData travel in the URL query string, and its raw ResponseData
 * declares no payload type.
 */
public interface UserApi {
    /**
     * 用户基数信息展示金币、积分
     */
    @GET("service/user/UserInfo")
    Observable<ResponseData<Map<String, UserStoreInfoEntity>>> getUserStoreInfo(@QueryMap Map<String, String> params);

    /**
     * 账户同步
     */
    @GET("service/user/syncdata")
    Observable<ResponseData<UserEntity>> syncUserData(@QueryMap Map<String, String> params);

    /**
     * 个人信息修改
     */
    @GET("service/user/SetUser")
    Observable<ResponseData> modifyUserData(@QueryMap Map<String, String> params);

}
