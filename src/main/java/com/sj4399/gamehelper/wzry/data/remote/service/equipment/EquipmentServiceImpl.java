/*
 * Builds request parameter maps for saving, deleting, listing and fetching equipment setups, then
 * passes them to a Retrofit-created API and returns RxJava observables. Three methods put their
 * arguments into a fresh map and run it through RequestParams.buildSignedParams. The list method
 * instead gets its whole map from RequestParams.buildPagedParams. The two read methods compose the
 * response through ResultTransformers.unwrapResult, while save and delete return the ResponseData
 * stream as is.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.equipment;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.EquipmentApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EquipmentServiceImpl implements IEquipmentService {
    /**
     * Created once in the constructor and shared by all four methods; it is package-private, so
     * same-package code can replace it.
     */
    EquipmentApi equipmentApi;

    public EquipmentServiceImpl() {
        equipmentApi = RetrofitFactory.createService(EquipmentApi.class);
    }

    @Override
    public Observable<ResponseData> saveEquipment(String title, String heroId, String equipmentId) {
        Map<String, String> params = new HashMap<>();
        params.put("hero_id", heroId);
        params.put("equipment_id", equipmentId);
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        // the title is added after the common parameters have been built
        signedParams.put("title", title);
        return equipmentApi.saveEquipment(signedParams);
    }

    @Override
    public Observable<ResponseData> deleteEquipments(String equipmentId) {
        Map<String, String> params = new HashMap<>();
        // Delete sends the identifier under the key id, whereas save sends it as equipment_id.
        params.put("id", equipmentId);
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        return equipmentApi.deleteEquipments(signedParams);
    }

    @Override
    public Observable<PageListEntity<EquipmentSimulateListEntity>> getEquipmentSimulateList(int page) {
        // The page number is the only input, and buildPagedParams builds the whole map;
        // unwrapResult turns the response into the PageListEntity the method declares.
        return equipmentApi.getEquipmentSimulateList(RequestParams.buildPagedParams(page))
                .compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<EquipmentGroupEntity> getEquipmentSimulateDetail(String equipmentId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", equipmentId);
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        // As with the list call, the response is unwrapped, so subscribers get the
        // EquipmentGroupEntity rather than a ResponseData wrapper.
        return equipmentApi.getEquipmentSimulateDetail(signedParams)
                .compose(ResultTransformers.unwrapResult());
    }


}
