/*
 * Retrofit interface for daily sign-in: one GET performs the sign-in and returns UserSignInEntity,
 * the other loads the sign-in page data as SignIndexInfoEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Both paths end with a slash, which Retrofit keeps when joining them to the base URL, so the
 * server sees that trailing slash before the query string.
 */
public interface SignInApi {
    /*
    用户签到
     */
    @GET("service/user/sign/")
    Observable<ResponseData<UserSignInEntity>> userSignIn(@QueryMap Map<String,String> map);

    /*
    用户签到主页面数据
     */
    @GET("service/activity/SignList/")
    Observable<ResponseData<SignIndexInfoEntity>> getSignInData(@QueryMap Map<String,String> map);
}
