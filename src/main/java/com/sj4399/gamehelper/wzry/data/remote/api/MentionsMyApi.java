package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description: @提醒消息api
 */

public interface MentionsMyApi {

    /**
     * 获取@我的列表数据
     *
     * @param params 请求数据的限定参数，如分页页数
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<MentionsEntity>>> getMentionsMyList(@QueryMap Map<String, String> params);
}
