/*
 * Implements the dynamic-feed service on top of a DynamicApi proxy from RetrofitFactory. Listing,
 * detail and delete calls pass parameters built by RequestParams straight to the API. Posting a
 * message or a comment first runs DynamicMultipartBuilder to gather the text and images into a
 * multipart body, then flatMaps into the upload call. Those two methods read files and upload only
 * once subscribed.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.DynamicApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.functions.Func1;

public class DynamicServiceImpl implements IDynamicService {

    /**
     * Package-private and non-final; the anonymous Func1 classes below read it when their upload
     * runs.
     */
    DynamicApi dynamicApi;

    public DynamicServiceImpl() {
        dynamicApi = RetrofitFactory.createService(DynamicApi.class);
    }

    @Override
    public Observable<ResponseData<DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>>>> getDynamicList(int page) {
        return dynamicApi.getDynamicList(RequestParams.buildPagedParams(page));
    }

    @Override
    public Observable<ResponseData<DynamicDetailEntity>> getDynamicDetail(Map<String, String> params) {
        return dynamicApi.getDynamicDetail(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData> sendDynamicMessage(String content,
                                                       List<String> paths,
                                                       String at, String flag, String urlType, String urlContent, String topicId) {
        // These entries become form fields of the multipart body; the request's own parameters
        // carry only the common parameters.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("at", at);
        params.put("flag", flag);
        // flag "3" with topicId "12" sends topic_id=12, while any other flag leaves it out even if
        // topicId is set; a null flag just fails the equals test.
        if ("3".equals(flag)) {
            params.put("topic_id", topicId);
        }

        return DynamicMultipartBuilder.buildMultipartBody(params, paths)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MultipartBody.Builder bodyBuilder) {
                        return sendBody(bodyBuilder);
                    }

                    public Observable<ResponseData> sendBody(MultipartBody.Builder bodyBuilder) {
                        return dynamicApi.sendDynamicMessage(RequestParams.buildCommonParams(),
                                bodyBuilder.build());
                    }
                });
    }

    @Override
    public Observable<ResponseData> sendDynamicComment(String dynamicId, String commentId, final String comment, List<String> paths, String urlType, String urlContent) {
        // dynamic_id and comment_id go into the signed request parameters, while only the comment
        // text goes into the multipart body; params is final because the anonymous class reads it
        // at upload time.
        final Map<String, String> params = new HashMap<>();
        params.put("dynamic_id", dynamicId);
        params.put("comment_id", commentId);
        Map<String, String> contentParams = new HashMap<>();
        contentParams.put("content", comment);

        return DynamicMultipartBuilder.buildMultipartBody(contentParams, paths)
                .flatMap(new Func1<MultipartBody.Builder, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MultipartBody.Builder bodyBuilder) {
                        return sendBody(bodyBuilder);
                    }

                    public Observable<ResponseData> sendBody(MultipartBody.Builder bodyBuilder) {

                        // The signed parameters are built here, after the files have been
                        // processed, not when sendDynamicComment is called.
                        return dynamicApi.sendDynamicComment(RequestParams.buildSignedParams(params), bodyBuilder.build());
                    }
                });
    }

    @Override
    public Observable<ResponseData> doDynamicDelete(String dynamicId) {
        // Both delete methods send only the id through buildIdParams and differ only in the
        // endpoint they call.
        return dynamicApi.doDynamicDelete(RequestParams.buildIdParams(dynamicId));
    }

    @Override
    public Observable<ResponseData> doCommentDelete(String commentId) {
        return dynamicApi.doCommentDelete(RequestParams.buildIdParams(commentId));
    }
}
