/*
 * Fetches one page of mention entries by putting a fixed type and the page number into a map,
 * signing it with RequestParams, and sending it through MentionsMyApi.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.mentions;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.MentionsMyApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MentionsMyService implements IMentionsMyService {
    private MentionsMyApi mentionsMyApi = RetrofitFactory.createService(MentionsMyApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<MentionsEntity>>> getMentionsMyList(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(4));
        // The page is sent as given: page 1 becomes "1", and no lower bound is applied here, so 0
        // or negative values reach the request unchanged.
        params.put("page", String.valueOf(page));

        return mentionsMyApi.getMentionsMyList(RequestParams.buildSignedParams(params));
    }
}
