/*
 * Interface for fetching one page of received praise, returned as an RxJava Observable of the raw
 * ResponseData wrapping PraiseEntity pages.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;

import rx.Observable;

public interface IReceivedPraiseListService {
    Observable<ResponseData<PageListEntity<PraiseEntity>>> receivedPriaseList(int page);
}
