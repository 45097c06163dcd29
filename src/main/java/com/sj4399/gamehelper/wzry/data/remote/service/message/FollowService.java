/*
 * Sends a follow-related request for a user: the uid and type are put into a map, signed by
 * RequestParams, and passed to FollowApi, whose Observable is returned unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.message.FollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.FollowApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FollowService implements IFollowService {

    private FollowApi followApi = RetrofitFactory.createService(FollowApi.class);

    @Override
    public Observable<ResponseData<FollowEntity>> clickAttentionView(String uid,int type) {
        Map<String,String> params=new HashMap<>();
        // String.valueOf on a null uid yields the text "null" rather than throwing, so a missing
        // uid is still sent as that string.
        params.put("uid",String.valueOf(uid));
        params.put("type",String.valueOf(type));
        return followApi.clickAttentionView(RequestParams.buildSignedParams(params));
    }
}
