/*
 * Declares one call that fetches a page of the video index, wrapped in the response envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.video;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoIndexEntity;

import rx.Observable;

public interface IVideoService {

    Observable<ResponseData<VideoIndexEntity>> getVideoIndex(int page);

}
