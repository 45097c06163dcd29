/*
 * Submits user feedback. The contact goes into the signed request parameters and the message text
 * into a form multipart body. ResultTransformers then unwraps the response, so callers receive an
 * EmptyEntity instead of ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.settings;

import com.sj4399.gamehelper.wzry.data.model.EmptyEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.FeedBackApi;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public class FeedbackServiceImpl implements IFeedbackService {
    private FeedBackApi feedbackApi;

    public FeedbackServiceImpl() {
        feedbackApi = RetrofitFactory.createService(FeedBackApi.class);
    }

    @Override
    public Observable<EmptyEntity> submitFeedback(String contact, String content) {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("contact", contact);
        // Only content travels in the multipart body; the FORM type is set before build() turns
        // the builder into the request body.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("content", content);
        builder.setType(MultipartBody.FORM);
        return feedbackApi.submitFeedback(RequestParams.buildSignedParams(extraParams), builder.build())
                .compose(ResultTransformers.unwrapResult());
    }
}
