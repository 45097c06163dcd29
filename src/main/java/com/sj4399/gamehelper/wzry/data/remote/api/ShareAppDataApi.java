package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：分享相关接口
 */
public interface ShareAppDataApi {
    /*
    获取分享APP的数据
     */
    @GET("service/index/AppShare")
    Observable<ResponseData<ShareEntity>> getShareAppData(@QueryMap Map<String,String> map);
}
