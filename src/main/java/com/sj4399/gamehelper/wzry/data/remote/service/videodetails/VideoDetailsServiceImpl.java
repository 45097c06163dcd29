/*
 * Fetches one video's detail record. The id is wrapped by RequestParams.buildIdParams and sent
 * through a VideoDetailsApi proxy created once per service instance, and the Observable comes back
 * unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videodetails;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoDetailsIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.VideoDetailsApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import rx.Observable;

public class VideoDetailsServiceImpl implements IVideoDetailsService {
    private VideoDetailsApi api = RetrofitFactory.createService(VideoDetailsApi.class);

    @Override
    public Observable<ResponseData<VideoDetailsIndexEntity>> getVideoDetails(String id) {
        return api.getVideoDetails(RequestParams.buildIdParams(id));
    }
}
