/*
 * Fetches one page of system messages. It puts a fixed type and the page number into a map, passes
 * the map through RequestParams.buildSignedParams and calls the Retrofit API proxy created once
 * per instance. The API's Observable is returned without unwrapping the ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.system;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SystemMessageApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class SystemMessageServiceImpl implements ISystemMessageService {
    private SystemMessageApi api = RetrofitFactory.createService(SystemMessageApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<SystemMessageEntity>>> getSystemMessageList(int page) {
        Map<String, String> params = new HashMap<>();
        // The type value 5 is sent on every call. The page is sent as its decimal string, so page
        // 1 becomes "1".
        params.put("type", String.valueOf(5));
        params.put("page", String.valueOf(page));
        return api.getSystemMessageList(RequestParams.buildSignedParams(params));
    }
}
