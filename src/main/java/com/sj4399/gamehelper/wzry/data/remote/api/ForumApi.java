package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.gamehelper.wzry.data.model.forum.ForumResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Description:论坛相关接口
 */

public interface ForumApi {

    /**
     * 刷新论坛 cookie
     */
    @FormUrlEncoded
    @POST("fapi/user-refreshCookie")
    Observable<String> refreshUserCookie(@FieldMap Map<String, String> params);

    /**
     * 修改用户头像
     */
    @POST("fapi/avatar-upload")
    Observable<ForumResponse> modifyAvatar(@Body RequestBody body);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("fapi/user-saveNick")
    Observable<ForumResponse> modifyNickName(@FieldMap Map<String, String> params);

}
