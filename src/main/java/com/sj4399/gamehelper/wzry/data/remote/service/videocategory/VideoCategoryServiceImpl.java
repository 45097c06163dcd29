/*
 * Fetches one page for a category. It puts the caller's cid and page strings into a new map, signs
 * the map through RequestParams, and sends it with a Retrofit-created API proxy. The response
 * envelope is returned as is.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videocategory;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.VideoCategoryApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VideoCategoryServiceImpl implements IVideoCategoryService {

    private VideoCategoryApi videoCategoryApi;

    public VideoCategoryServiceImpl() {
        // The proxy is created once here and reused for every request.
        this.videoCategoryApi = RetrofitFactory.createService(VideoCategoryApi.class);
    }

    @Override
    public Observable<ResponseData<VideoCategoryEntity>> getVideoCategoryList(String cid, String page) {
        Map<String, String> params = new HashMap<>();
        // Both strings are stored as given, with no conversion or checks. A null or empty cid
        // therefore reaches the signing step unchanged.
        params.put("cid", cid);
        params.put("page", page);
        return videoCategoryApi.getVideoCategoryList(RequestParams.buildSignedParams(params));
    }
}
