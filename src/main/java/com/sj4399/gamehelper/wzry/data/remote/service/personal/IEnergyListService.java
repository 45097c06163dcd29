/*
 * Interface for fetching one page of a user's energy list, returned as raw ResponseData wrapping
 * MyFollowEntity pages.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import rx.Observable;

public interface IEnergyListService {
    Observable<ResponseData<PageListEntity<MyFollowEntity>>> requestEnergyList(int page,String uid);
}
