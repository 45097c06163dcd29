/*
 * Declares two Retrofit GETs under service/search, one for recommended users and one for a
 * nickname search. Both take a query map and decode into a paged list of NewFansEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DynamicSearchNickNameApi {

    /**
     * 获取推荐好友
     */
    @GET("service/search/UserRecommend")
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getRecommentFriendsData(@QueryMap Map<String, String> params);

    /**
     * 动态@，根据用户昵称搜索用户
     */
    @GET("service/search/UserList")
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getDynamicSearchData(@QueryMap Map<String, String> params);
}
