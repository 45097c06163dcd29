/*
 * Declares a call that takes an int type and an int id and yields a bare ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.deletemessage;

import com.sj4399.android.sword.response.ResponseData;

import rx.Observable;

public interface IDeletedMessageService {
    Observable<ResponseData> deletedMessageData(int type,int id);

}
