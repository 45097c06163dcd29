/*
 * Declares the call that fetches message tip index data, returned still inside its ResponseData
 * envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.message.MessageTipIndexEntity;

import rx.Observable;

public interface IMessageManagerService {
    Observable<ResponseData<MessageTipIndexEntity>> getMessageManagerTipData();

}
