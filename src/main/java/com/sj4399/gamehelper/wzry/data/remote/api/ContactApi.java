package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.contact.ContactEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description: 联系人相关数据接口api
 */

public interface ContactApi {

    /**
     * 获取联系人列表数据
     *
     * @param params 请求数据的限定参数，如分页页数
     */
    @GET("service/dynamic/At")
    Observable<ResponseData<PageListEntity<ContactEntity>>> getContactList(@QueryMap Map<String, String> params);
}
