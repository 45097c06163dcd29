/*
 * Fetches one page of received praise by building a string parameter map, passing it through
 * RequestParams.buildSignedParams and handing the result to a Retrofit API proxy. The Observable
 * from the API is returned as is, with no unwrapping or thread switching added here.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.message.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ReceivedPraiseListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ReceivedPraiseListServiceImpl implements IReceivedPraiseListService {

    /**
     * Created once per service instance through RetrofitFactory and reused by every call.
     */
    private ReceivedPraiseListApi api = RetrofitFactory.createService(ReceivedPraiseListApi.class);

    @Override
    public Observable<ResponseData<PageListEntity<PraiseEntity>>> receivedPriaseList(int page) {
        Map<String, String> params = new HashMap<>();
        // The type value 1 is sent with every request. The page number becomes its decimal string,
        // so page 3 is sent as "3".
        params.put("type", String.valueOf(1));
        params.put("page", String.valueOf(page));
        return api.receivedPraiseList(RequestParams.buildSignedParams(params));
    }
}
