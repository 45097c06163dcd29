package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 查看访客最新的访客列表Api
 * <p>
 * The type Visitor api.
 */
public interface VisitorApi {

    /**
     * 查看最新的访客列表
     *
     * @param params 参数
     * @return the visitor list
     */
    @GET("service/dynamic/VisitList")
    Observable<ResponseData<PageListEntity<VisitorEntity>>> getVisitorList(@QueryMap Map<String, String> params);
}
