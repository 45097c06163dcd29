/*
 * Backs IPraiseService with a PraiseListApi proxy from RetrofitFactory. The list call builds an id
 * and page map and passes it through buildSignedParams. Each of the two praise actions sends only
 * the id through buildIdParams to its own endpoint.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.dynamic.praise;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseWrapper;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.PraiseListApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PraiseServiceImpl implements IPraiseService {

    private PraiseListApi praiseListApi;

    public PraiseServiceImpl() {
        praiseListApi = RetrofitFactory.createService(PraiseListApi.class);
    }

    @Override
    public Observable<ResponseData<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>> getPraiseList(String id, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // page is sent as its decimal string, so page 2 becomes "2"; the int is not range-checked
        // here.
        params.put("page", String.valueOf(page));
        return praiseListApi.getPraiseList(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData> doPraiseContent(String id) {
        // Content and comment praise take the same id parameters and differ only in the endpoint.
        return praiseListApi.doPraiseContent(RequestParams.buildIdParams(id));
    }

    @Override
    public Observable<ResponseData> doPraiseComment(String id) {
        return praiseListApi.doPraiseComment(RequestParams.buildIdParams(id));
    }
}
