/*
 * Declares the remote equipment operations: save and delete return the raw ResponseData, while the
 * list and detail calls return payloads already unwrapped from it.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.equipment;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentGroupEntity;

import rx.Observable;

public interface IEquipmentService {

    Observable<ResponseData> saveEquipment(String title, String heroId, String equipmentId);


    Observable<ResponseData> deleteEquipments(String equipmentId);

    Observable<PageListEntity<EquipmentSimulateListEntity>> getEquipmentSimulateList(int page);

    Observable<EquipmentGroupEntity> getEquipmentSimulateDetail(String equipmentId);

}
