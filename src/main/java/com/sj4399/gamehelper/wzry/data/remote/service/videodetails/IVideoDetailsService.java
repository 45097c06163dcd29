/*
 * Declares a lookup of one video's details by its string id, wrapped in the response envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videodetails;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoDetailsIndexEntity;

import rx.Observable;

public interface IVideoDetailsService {

    Observable<ResponseData<VideoDetailsIndexEntity>> getVideoDetails(String id);

}
