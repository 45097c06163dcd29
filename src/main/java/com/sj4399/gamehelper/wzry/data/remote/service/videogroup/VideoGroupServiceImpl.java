/*
 * Fetches a page of a video group. It converts both int arguments to strings, signs the resulting
 * map and passes it to a Retrofit-created API proxy. The response envelope is returned unparsed.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videogroup;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.VideoGroupApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VideoGroupServiceImpl implements IVideoGroupService {
    private VideoGroupApi videoGroupApi;

    public VideoGroupServiceImpl() {
        this.videoGroupApi = RetrofitFactory.createService(VideoGroupApi.class);
    }

    @Override
    public Observable<ResponseData<VideoGroupIndexEntity>> getVideoGroupData(int data, int page) {
        Map<String, String> params = new HashMap<>();
        // The parameter named data goes out under the key id, so data 12 with page 1 yields id=12
        // and page=1 before signing.
        params.put("id", String.valueOf(data));
        params.put("page", String.valueOf(page));
        // The envelope is not unwrapped, so callers check success themselves.
        return videoGroupApi.getVideoGroupData(RequestParams.buildSignedParams(params));
    }

}
