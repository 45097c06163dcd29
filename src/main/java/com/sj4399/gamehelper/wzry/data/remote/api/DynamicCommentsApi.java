/*
 * Declares a Retrofit GET to service/dynamic/MessageList that decodes a paged list of
 * DynamicCommentsEntity. LeaveMessageApi and MentionsMyApi call the same path but parse the reply
 * as other types.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DynamicCommentsApi {

    /**
     * 获取动态评论列表数据
     *
     * @param params 请求数据的限定参数，如分页页数
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<DynamicCommentsEntity>>> getDynamicCommentsList(@QueryMap Map<String, String> params);
}
