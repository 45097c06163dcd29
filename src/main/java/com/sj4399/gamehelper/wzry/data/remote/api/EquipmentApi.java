package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Delete and save are GETs returning a raw ResponseData. The data to change travels only in params,
 * so it must fit in the URL.
 */
public interface EquipmentApi {

    /**
     * 获取装备模拟数据列表
     */
    @GET("service/user/EquipmentList")
    Observable<ResponseData<PageListEntity<EquipmentSimulateListEntity>>> getEquipmentSimulateList(@QueryMap Map<String, String> params);

    /**
     * 获取装备模拟详情
     */
    @GET("service/user/Equipmentdetail")
    Observable<ResponseData<EquipmentGroupEntity>> getEquipmentSimulateDetail(@QueryMap Map<String, String> params);

    /**
     * 删除模拟数据
     */
    @GET("service/user/EquipmentDel")
    Observable<ResponseData> deleteEquipments(@QueryMap Map<String, String> params);

    /**
     * 添加模拟数据
     */
    @GET("service/user/EquipmentSet")
    Observable<ResponseData> saveEquipment(@QueryMap Map<String, String> params);

}
