/*
 * Retrofit GET endpoint listing a video category's subcategories.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The path ends in a slash, so the query parameters follow it, as in VideoCategoryList/?key=value.
 */
public interface VideoCategoryApi {
	// 获取分类下的分类列表
	@GET("service/video/VideoCategoryList/")
	Observable<ResponseData<VideoCategoryEntity>> getVideoCategoryList(@QueryMap Map<String, String> params);
}
