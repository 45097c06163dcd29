/*
 * Declares a paged fetch of new-fans entries, returned as a PageListEntity inside a ResponseData
 * envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.fans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import rx.Observable;

public interface INewFansService {
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getNewFansList(int page);
}
