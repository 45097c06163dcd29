/*
 * Loads message tip index data by sending only the common request parameters to a Retrofit
 * MessageManagerApi, with no request-specific values added.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.message.MessageTipIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.MessageManagerApi;

import rx.Observable;

public class MessageManagerService implements IMessageManagerService {
    private MessageManagerApi messageManagerApi = RetrofitFactory.createService(MessageManagerApi.class);

    @Override
    public Observable<ResponseData<MessageTipIndexEntity>> getMessageManagerTipData() {
        // The common map is built on every call and passed straight in, without going through the
        // signing helper the other message services use.
        return messageManagerApi.getMessageManagerTipData(RequestParams.buildCommonParams());
    }
}
