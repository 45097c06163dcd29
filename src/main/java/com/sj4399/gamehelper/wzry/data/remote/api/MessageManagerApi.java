package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.message.MessageTipIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：消息管理接口
 */
public interface MessageManagerApi {
    /**
     * 获取未读消息数量
     */
    @GET("service/dynamic/MessageTotal")
    Observable<ResponseData<MessageTipIndexEntity>> getMessageManagerTipData(@QueryMap Map<String, String> map);
}
