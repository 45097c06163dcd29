package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Same layout as EquipmentApi: list, detail, delete and save. Delete and save are GETs returning a
 * raw ResponseData, with data only in params.
 */
public interface InscriptionApi {

    /**
     * 获取铭文模拟数据列表
     */
    @GET("service/user/InscriptionList")
    Observable<ResponseData<PageListEntity<InscriptionSimulateListEntity>>> getInscriptionSimulateList(@QueryMap Map<String, String> params);

    /**
     * 获取铭文详情
     */
    @GET("service/user/InscriptionDetail")
    Observable<ResponseData<InscriptionDetailEntity>> getInscriptionDetail(@QueryMap Map<String, String> params);

    /**
     * 删除铭文数据
     */
    @GET("service/user/InscriptionDel")
    Observable<ResponseData> deleteInscriptions(@QueryMap Map<String, String> params);

    /**
     * 添加模拟数据
     */
    @GET("service/user/InscriptionSet")
    Observable<ResponseData> saveInscription(@QueryMap Map<String, String> params);

}
