package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：接口 关注
 */
public interface MyFollowListApi {
    /**
     * 获取我的关注列表
     */
    @GET("service/dynamic/FollowList")
    Observable<ResponseData<PageListEntity<MyFollowEntity>>> getMyFollowList(@QueryMap Map<String, String> map);
}
