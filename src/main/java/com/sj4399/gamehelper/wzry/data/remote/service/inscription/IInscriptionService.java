/*
 * Contract for saving, paging, deleting and looking up inscription setups. Save and delete return
 * a bare ResponseData, while the list and detail calls return entities already taken out of their
 * envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.inscription;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.InscriptionSimulateListEntity;
import com.sj4399.gamehelper.wzry.data.model.inscription.InscriptionDetailEntity;

import rx.Observable;

public interface IInscriptionService {
    Observable<ResponseData> saveInscription(String title, String inscription);

    Observable<PageListEntity<InscriptionSimulateListEntity>> getInscriptionList(int page);

    Observable<ResponseData> deleteInscriptions(String ids);

    Observable<InscriptionDetailEntity> getInscriptionDetail(String id);
}
