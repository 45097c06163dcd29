/*
 * Declares a paged lookup returning a video group index; the implementation sends the first
 * argument under the key id.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videogroup;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupIndexEntity;

import rx.Observable;

public interface IVideoGroupService {
    Observable<ResponseData<VideoGroupIndexEntity>> getVideoGroupData(int data, int page);
}
