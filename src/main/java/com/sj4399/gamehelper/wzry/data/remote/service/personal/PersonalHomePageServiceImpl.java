/*
 * Builds requests for a user's home feed, energy collection, message list and message delete,
 * send, retry and report actions through one Retrofit API proxy. Read and delete calls put their
 * fields in a map passed through RequestParams.buildSignedParams. Send and retry put their fields
 * in a multipart form body and sign an empty map. Report uses buildCommonParams with a form body.
 * Each method returns the API's Observable unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageIndexEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.PersonalHomePageApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class PersonalHomePageServiceImpl implements IPersonalHomePageService {
    private PersonalHomePageApi api = RetrofitFactory.createService(PersonalHomePageApi.class);

    @Override
    public Observable<ResponseData<PersonalHomePageIndexEntity>> getPersonalHomePageList(String uid, int page) {
        Map<String,String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("page",String.valueOf(page));
        return api.getPersonalHomePageList(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData<EnergyEntity>> energyReap(String uid) {
        Map<String,String> params = new HashMap<>();
        params.put("uid", uid);
        return api.energyReap(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData<PersonalMessageIndexEntity>> getPersonalMessageList(int page,String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("page",String.valueOf(page));
        params.put("uid",uid);
        return api.getPersonalMessageList(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData> deleteMessage(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return api.deleteMessage(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData> sendPersonalMessage(String uid,String content) {
        // The map stays empty: uid and content travel only in the form body, so buildSignedParams
        // receives no fields of its own.
        HashMap<String, String> params = new HashMap<>();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("content", content);
        // The FORM type makes the body multipart/form-data; OkHttp's builder would otherwise
        // default to multipart/mixed.
        builder.setType(MultipartBody.FORM);

        return api.sendPersonalMessage(RequestParams.buildSignedParams(params), builder.build());
    }

    @Override
    public Observable<ResponseData> retryPersonalMessage(String id, String content) {
        // This follows the same pattern as sending: an empty signed map, with id and content
        // carried in the form body.
        HashMap<String, String> params = new HashMap<>();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("content", content);
        builder.setType(MultipartBody.FORM);

        return api.retryPersonalMessage(RequestParams.buildSignedParams(params), builder.build());
    }

    @Override
    public Observable<ResponseData> leaveMessageReport(String id, String type, String content) {
        // All three values go into the form body, so nothing here is signed with the request
        // fields.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("id", id);
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("content", content);
        builder.setType(MultipartBody.FORM);

        // The query side comes from buildCommonParams with no field map, unlike the other methods,
        // which use buildSignedParams.
        return api.leaveMessageReport(RequestParams.buildCommonParams(), builder.build());
    }
}
