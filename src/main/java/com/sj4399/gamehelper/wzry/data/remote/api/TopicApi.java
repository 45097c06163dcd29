/*
 * Retrofit interface for topics, all GET with parameters in the query map: a paged topic list,
 * topic search, a topic's posts, and a keyword check.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicDetailListEntity;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicSummaryEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TopicApi {

    /**
     * Returns one page of TopicSummaryEntity; the search call below returns the same page type
     * from a different path.
     */
    @GET("service/dynamictopic/index")
    Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicList(@QueryMap Map<String, String> map);

    @GET("service/dynamictopic/search")
    Observable<ResponseData<PageListEntity<TopicSummaryEntity>>> getTopicListSearch(@QueryMap Map<String, String> map);

    /**
     * The posts are wrapped twice inside ResponseData: a DynamicTopicWrapper around a
     * TopicDetailListEntity of DynamicInfoEntity.
     */
    @GET("service/dynamictopic/detail")
    Observable<ResponseData<DynamicTopicWrapper<TopicDetailListEntity<DynamicInfoEntity>>>> getTopicDynamicList(@QueryMap Map<String, String> map);

    /**
     * The keyword check reply is typed only as PlaceholderEntity, and the keyword travels in the
     * query map like every other parameter.
     */
    @GET("service/dynamictopic/filter")
    Observable<ResponseData<PlaceholderEntity>> checkKeyWord(@QueryMap Map<String, String> map);
}
