/*
 * Fetches a page of the video index by taking the standard paged map from RequestParams and
 * passing it unchanged to a Retrofit-created API proxy.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.video;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.VideoIndexApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.Map;

import rx.Observable;

public class VideoServiceImpl implements IVideoService {
    VideoIndexApi videoApi;

    public VideoServiceImpl() {
        // Built once in the constructor and shared by every call on this instance.
        this.videoApi = RetrofitFactory.createService(VideoIndexApi.class);
    }

    @Override
    public Observable<ResponseData<VideoIndexEntity>> getVideoIndex(int page) {
        // No keys are added, so the request carries only what buildPagedParams supplies.
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return videoApi.getVideoIndex(params);
    }
}
