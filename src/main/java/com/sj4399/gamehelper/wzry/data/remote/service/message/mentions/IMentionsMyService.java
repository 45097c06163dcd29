/*
 * Declares a paged fetch of mention entries, returned as a PageListEntity inside a ResponseData
 * envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.mentions;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;

import rx.Observable;

public interface IMentionsMyService {
    Observable<ResponseData<PageListEntity<MentionsEntity>>> getMentionsMyList(int page);
}
