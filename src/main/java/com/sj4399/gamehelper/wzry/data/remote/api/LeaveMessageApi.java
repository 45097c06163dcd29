/*
 * Declares a Retrofit GET to service/dynamic/MessageList that decodes a paged list of
 * LeaveMessageEntity. DynamicCommentsApi and MentionsMyApi call the same path but decode other
 * item types.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.leavemessage.LeaveMessageEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface LeaveMessageApi {

    /**
     * 获取留言消息列表数据
     *
     * @param params 请求数据的限定参数，如分页页数
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<LeaveMessageEntity>>> getLeaveMessageList(@QueryMap Map<String, String> params);
}
