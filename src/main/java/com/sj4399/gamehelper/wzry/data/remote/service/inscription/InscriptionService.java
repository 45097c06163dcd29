/*
 * Implements the inscription contract on top of a Retrofit InscriptionApi: each method builds a
 * parameter map, passes it through a RequestParams helper, and calls the matching endpoint. Save,
 * delete and detail requests go through buildSignedParams, and the list request goes through
 * buildPagedParams. List and detail responses are composed with unwrapResult, so callers receive
 * the payload type rather than the wrapped response.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.inscription;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.InscriptionApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class InscriptionService implements IInscriptionService {
    private InscriptionApi inscriptionApi;

    public InscriptionService() {
        this.inscriptionApi = RetrofitFactory.createService(InscriptionApi.class);
    }

    @Override
    public Observable<ResponseData> saveInscription(String title, String inscription) {
        Map<String, String> params = new HashMap<>();
        params.put("inscription_id", inscription);
        // Signing receives only inscription_id, and its returned map replaces params, so the puts
        // that follow go into the map that is actually sent.
        params = RequestParams.buildSignedParams(params);
        // title is put after signing, so it is not among the inputs buildSignedParams saw; moving
        // this line above that call would change what the call receives.
        params.put("title", title);
        return inscriptionApi.saveInscription(params);
    }

    @Override
    public Observable<PageListEntity<InscriptionSimulateListEntity>> getInscriptionList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return inscriptionApi.getInscriptionSimulateList(params)
                .compose(ResultTransformers.<PageListEntity<InscriptionSimulateListEntity>>unwrapResult());
    }

    @Override
    public Observable<ResponseData> deleteInscriptions(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("id", ids);
        params = RequestParams.buildSignedParams(params);
        return inscriptionApi.deleteInscriptions(params);
    }

    @Override
    public Observable<InscriptionDetailEntity> getInscriptionDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params = RequestParams.buildSignedParams(params);
        return inscriptionApi.getInscriptionDetail(params)
                .compose(ResultTransformers.<InscriptionDetailEntity>unwrapResult());
    }
}
