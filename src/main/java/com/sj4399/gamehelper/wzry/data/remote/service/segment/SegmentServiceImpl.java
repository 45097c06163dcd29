/*
 * Talks to SegmentApi for certification. The two reads send only the common request parameters.
 * Submission first builds a multipart body from text fields and icon ids, then sends it in a
 * second step. The API instance is created once in the constructor and shared by all three
 * methods, and none of them applies schedulers.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.segment;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.dan.DanCertificationIconEntity;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SegmentApi;
import com.sj4399.gamehelper.wzry.data.remote.service.dynamic.DynamicMultipartBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class SegmentServiceImpl implements ISegmentService {

    private SegmentApi segmentApi;

    public SegmentServiceImpl() {
        segmentApi = RetrofitFactory.createService(SegmentApi.class);
    }

    @Override
    public Observable<ResponseData<DanDescriptionIndexEntity>> getSegmentDescriptionData() {
        return segmentApi.getSegmentDescriptionData(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData> submitSegmentCertificationData(String partition, String nickName, String userName, List<String> iconsId) {
        Map<String, String> uploadProfilePart = new HashMap<>();
        uploadProfilePart.put("area", partition);
        // The keys cross over: nickName is sent under "name" and userName under "nick", so the
        // keys do not follow the argument names.
        uploadProfilePart.put("name", nickName);
        uploadProfilePart.put("nick", userName);
        // buildMultipartBody emits the builder asynchronously, so the request is chained with
        // flatMap. It fires only after the body is ready, once for each emitted builder.
        return DynamicMultipartBuilder.buildMultipartBody(uploadProfilePart, iconsId).flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
            @Override
            public Observable<ResponseData> call(MultipartBody.Builder multipartBuilder) {
                return submitCertificationRequest(multipartBuilder);
            }

            public Observable<ResponseData> submitCertificationRequest(MultipartBody.Builder multipartBuilder) {
                // build() runs here, after every part has been added upstream; the unsigned common
                // parameters travel alongside the finished body.
                return segmentApi.submitSegmentCertificationData(RequestParams.buildCommonParams(), multipartBuilder.build());
            }
        });
    }

    @Override
    public Observable<ResponseData<DanCertificationIconEntity>> getCertificationImage() {
        return segmentApi.getCertificationImage(RequestParams.buildCommonParams());
    }
}
