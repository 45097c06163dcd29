/*
 * Interface for fetching one page of a given user's fans, returned as an Observable of raw
 * ResponseData wrapping NewFansEntity pages.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myfans;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import rx.Observable;

public interface IMyFansService {
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getMyFansList(String uid, int page);

}
