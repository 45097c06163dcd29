/*
 * Interface for fetching one page of system messages, returned as an RxJava Observable of the raw
 * ResponseData wrapping SystemMessageEntity pages.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.system;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;

import rx.Observable;

public interface ISystemMessageService {
    Observable<ResponseData<PageListEntity<SystemMessageEntity>>> getSystemMessageList(int page);
}
