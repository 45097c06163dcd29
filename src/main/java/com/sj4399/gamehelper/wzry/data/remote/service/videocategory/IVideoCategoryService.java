/*
 * Declares a paged lookup of videos by category, where both the cid and the page travel as
 * strings.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.videocategory;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryEntity;

import rx.Observable;

public interface IVideoCategoryService {

    Observable<ResponseData<VideoCategoryEntity>> getVideoCategoryList(String cid, String page);
}
