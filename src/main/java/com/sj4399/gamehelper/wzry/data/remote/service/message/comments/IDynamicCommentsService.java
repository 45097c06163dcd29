/*
 * Declares a paged fetch of dynamic comments that returns a PageListEntity still wrapped in
 * ResponseData, so the caller receives the envelope rather than just the page.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.comments;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;

import rx.Observable;

public interface IDynamicCommentsService {

    Observable<ResponseData<PageListEntity<DynamicCommentsEntity>>> getDynamicCommentsList(int page);
}
