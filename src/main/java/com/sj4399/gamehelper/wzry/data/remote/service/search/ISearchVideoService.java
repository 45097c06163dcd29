package com.sj4399.gamehelper.wzry.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultIndexEntity;

import rx.Observable;

/**
 * 功能描述：搜索视频接口
 */
public interface ISearchVideoService {
    /**
     * 搜索视频
     */
    Observable<ResponseData<SearchResultIndexEntity>> getVideoData(String type, String page,
                                                                   String words);
}
