/*
 * Fetches a page of visitor records. It fills a new map with the uid and page, signs the map
 * through RequestParams, and delegates to a Retrofit-created API proxy. The envelope is passed
 * back unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.visitor;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.VisitorApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class VisitorServiceImpl implements IVisitorService {

    private VisitorApi visitorApi;

    public VisitorServiceImpl() {
        this.visitorApi = RetrofitFactory.createService(VisitorApi.class);
    }

    @Override
    public Observable<ResponseData<PageListEntity<VisitorEntity>>> getVisitorList(int page, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        // The uid is stored as given, while the page is converted from int. A uid of "10" with
        // page 3 therefore signs uid=10 and page=3.
        params.put("page", String.valueOf(page));
        // No unwrapping happens, so callers inspect the envelope themselves.
        return visitorApi.getVisitorList(RequestParams.buildSignedParams(params));
    }
}
