/*
 * Contract for praise features: a paged list of praises for an id, and praising either a piece of
 * content or a comment, each returning an Observable of ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseWrapper;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;

import rx.Observable;

public interface IPraiseService {

    Observable<ResponseData<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>>
    getPraiseList(String id, int page);

    Observable<ResponseData> doPraiseContent(String id);

    Observable<ResponseData> doPraiseComment(String id);
}
