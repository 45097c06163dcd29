/*
 * Sends a message-setting request. The constructor creates PersonalMessageApi once.
 * getMessageSettingType signs a single parameter and returns the API's Observable as it is.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.settings;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.PersonalMessageApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PersonalMessageOpenServiceImpl implements IPersonalMessageOpenService {
    private PersonalMessageApi personalMessageApi;

    public PersonalMessageOpenServiceImpl() {
        personalMessageApi = RetrofitFactory.createService(PersonalMessageApi.class);
    }

    @Override
    public Observable<ResponseData> getMessageSettingType(String flag) {
        Map<String, String> params = new HashMap<>();
        // The caller's flag is sent under the key "act" and is the only extra value before
        // signing.
        params.put("act", flag);
        return personalMessageApi.getMessageSettingType(RequestParams.buildSignedParams(params));
    }
}
