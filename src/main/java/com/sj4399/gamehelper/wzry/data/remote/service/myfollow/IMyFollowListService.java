/*
 * Interface for fetching one page of the accounts a given user follows, returned as an Observable
 * of raw ResponseData wrapping MyFollowEntity pages.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myfollow;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import rx.Observable;

/**
 * "我的关注"列表数据相关的操作
 */

public interface IMyFollowListService {

    Observable<ResponseData<PageListEntity<MyFollowEntity>>> getMyFollowList(String uid, int page);
}
