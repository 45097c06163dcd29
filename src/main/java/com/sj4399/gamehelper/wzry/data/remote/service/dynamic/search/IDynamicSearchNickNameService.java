/*
 * Contract for nickname search by page and keyword and for fetching recommended friends, each
 * yielding an Observable of a paged list of NewFansEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import rx.Observable;

public interface IDynamicSearchNickNameService {

    Observable<ResponseData<PageListEntity<NewFansEntity>>> getDynamicSearchData(int page, String keyword);

    Observable<ResponseData<PageListEntity<NewFansEntity>>> getRecommentFriendsData();
}
