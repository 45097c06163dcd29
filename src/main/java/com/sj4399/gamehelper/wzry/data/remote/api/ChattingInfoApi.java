/*
 * Declares three Retrofit calls that return RxJava Observables of ResponseData: a user info list,
 * a tribe detail and a tribe sign-in. The map becomes query parameters in each call, and only
 * getUserAreaInfo also sends a body.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.GetResultEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoContentEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ChattingInfoApi {

    /**
     * A POST that carries the map in the URL query and the RequestBody as the request body; the
     * reply is a paged list of TeamAreaEntity.
     */
    @POST("service/user/InfoList")
    Observable<ResponseData<PageListEntity<TeamAreaEntity>>> getUserAreaInfo(@QueryMap Map<String, String> params,
                                                                            @Body RequestBody body);

    /**
     * 部落详情
     */
    @GET("service/corps/Detail")
    Observable<ResponseData<TeamChattingInfoContentEntity>> getTribeInfo(@QueryMap Map<String, String> params);

    /**
     * 部落签到
     */
    @GET("service/corps/Sign")
    Observable<ResponseData<GetResultEntity>> doSignin(@QueryMap Map<String, String> params);
}
