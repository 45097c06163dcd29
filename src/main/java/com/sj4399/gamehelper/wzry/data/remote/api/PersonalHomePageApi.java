/*
 * Retrofit interface for a user's personal home page and its message board: reading the page and
 * the message list, sending, replying to, deleting and reporting messages, plus the energy reap
 * call. GET calls carry every parameter in the query map, where Retrofit rejects a null key or
 * value. The three POST calls add a RequestBody that Retrofit sends unchanged with its own content
 * type. Only the home page, message list and energy calls declare a typed payload; the rest return
 * a raw ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageIndexEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PersonalHomePageApi {
    /*
    获取个人首页列表数据
     */
    @GET("service/dynamic/home")
    Observable<ResponseData<PersonalHomePageIndexEntity>> getPersonalHomePageList(@QueryMap Map<String, String> map);

    /**
     * Fetches the message board as one PersonalMessageIndexEntity, not as a PageListEntity page,
     * so any paging data lives inside that entity.
     */
    @GET("service/words/index")
    Observable<ResponseData<PersonalMessageIndexEntity>> getPersonalMessageList(@QueryMap Map<String, String> map);

    /**
     * Query parameters go in the URL while the message content travels in the body; the raw
     * ResponseData type means the reply yields no typed payload.
     */
    @POST("service/words/Send")
    Observable<ResponseData> sendPersonalMessage(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /*
    消息的彻底删除
     */
    @GET("service/words/delete")
    Observable<ResponseData> deleteMessage(@QueryMap Map<String, String> map);

    /*
    消息回复重新发送
     */
    @POST("service/words/reply")
    Observable<ResponseData> retryPersonalMessage(@QueryMap Map<String, String> map, @Body RequestBody requestBody);

    /*
    用户成长体系应届状态流转
     */
    @GET("service/user/EnergyReap")
    Observable<ResponseData<EnergyEntity>> energyReap(@QueryMap Map<String, String> map);

    /*
    留言举报
     */
    @POST("service/words/report")
    Observable<ResponseData> leaveMessageReport(@QueryMap Map<String, String> map, @Body RequestBody requestBody);
}
