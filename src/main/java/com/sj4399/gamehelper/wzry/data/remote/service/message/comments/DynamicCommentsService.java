/*
 * Requests one page of dynamic comments: a map holding a type and the page number is signed by
 * RequestParams and sent through DynamicCommentsApi, and the envelope-wrapped Observable is
 * returned to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.comments;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.DynamicCommentsApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DynamicCommentsService implements IDynamicCommentsService {

    private DynamicCommentsApi dynamicCommentsApi = RetrofitFactory.createService(DynamicCommentsApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<DynamicCommentsEntity>>> getDynamicCommentsList(int page) {

        Map<String, String> params = new HashMap<>();
        // The type is fixed at 3 here, while NewFansService and MentionsMyService send the same
        // key with 2 and 4, so changing it would make this request match one of theirs.
        params.put("type", String.valueOf(3));
        params.put("page", String.valueOf(page));

        return dynamicCommentsApi.getDynamicCommentsList(RequestParams.buildSignedParams(params));
    }
}
