/*
 * Calls the chat and tribe endpoints of a ChattingInfoApi that the constructor creates once
 * through RetrofitFactory. The area lookup posts the uid as a multipart form part next to the
 * common parameters. Tribe info and sign-in each put one "id" entry into a fresh map and pass it
 * to RequestParams.buildSignedParams. Every method returns the API's Observable without
 * subscribing, so no request runs until the caller subscribes.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.chattinginfo;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.TeamAreaEntity;
import com.sj4399.gamehelper.wzry.data.model.TeamChattingInfoContentEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.GetResultEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ChattingInfoApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class ChattingInfoService implements IChattingInfoService {
    private ChattingInfoApi chattingInfoApi;

    public ChattingInfoService() {
        this.chattingInfoApi = RetrofitFactory.createService(ChattingInfoApi.class);
    }

    @Override
    public Observable<ResponseData<PageListEntity<TeamAreaEntity>>> getUserAreaInfo(String uid) {
        // The type is set to FORM before build(), so the uid goes out as a multipart/form-data
        // part rather than in the common parameter map.
        MultipartBody.Builder builder=new MultipartBody.Builder();
        builder.addFormDataPart("uid",uid);
        builder.setType(MultipartBody.FORM);
        return this.chattingInfoApi.getUserAreaInfo(RequestParams.buildCommonParams(),builder.build());
    }

    @Override
    public Observable<ResponseData<TeamChattingInfoContentEntity>> getTribeInfo(String params) {
        // The single argument becomes the "id" field; for example getTribeInfo("42") sends id=42
        // plus whatever buildSignedParams adds.
        Map<String,String> params1 = new HashMap<>();
        params1.put("id",params);
        return this.chattingInfoApi.getTribeInfo(RequestParams.buildSignedParams(params1));
    }

    @Override
    public Observable<ResponseData<GetResultEntity>> doSignin(String id) {
        // Builds the same one-field map as getTribeInfo, but sends it to the sign-in endpoint
        // instead.
        Map<String,String> params1 = new HashMap<>();
        params1.put("id",id);
        return this.chattingInfoApi.doSignin(RequestParams.buildSignedParams(params1));
    }
}
