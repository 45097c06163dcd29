/*
 * Sends a delete request for one message. type and id become strings,
 * RequestParams.buildSignedParams turns them into the request parameters, and the DeleteMessageApi
 * proxy's Observable comes back unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.deletemessage;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.DeleteMessageApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DeletedMessageServiceImpl implements IDeletedMessageService {
    private DeleteMessageApi api = RetrofitFactory.createService(DeleteMessageApi.class);

    @Override
    public Observable<ResponseData> deletedMessageData(int type, int id) {
        Map<String, String> params = new HashMap<>();
        // Both numbers go as decimal strings, so type 2 and id 15 become "2" and "15".
        params.put("type", String.valueOf(type));
        params.put("id", String.valueOf(id));
        return api.deletedMessageData(RequestParams.buildSignedParams(params));
    }
}
