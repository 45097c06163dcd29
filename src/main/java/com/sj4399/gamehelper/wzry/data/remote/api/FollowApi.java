package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.message.FollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description: 关注动态api
 */

public interface FollowApi {

    /**
     * 对应动态操作接口
     * 如关注或取消关注
     */
    @GET("service/dynamic/Follow")
    Observable<ResponseData<FollowEntity>> clickAttentionView(@QueryMap Map<String, String> params);

}
