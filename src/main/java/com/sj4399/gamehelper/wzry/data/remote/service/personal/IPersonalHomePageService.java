/*
 * Interface for a user's personal page. It covers reading the home feed and message list,
 * collecting energy, and deleting, sending, retrying and reporting messages. Each call returns an
 * Observable of raw ResponseData, typed where a body is parsed and untyped for action results.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.personal;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.personal.EnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalMessageIndexEntity;

import rx.Observable;

public interface IPersonalHomePageService {

    Observable<ResponseData<PersonalHomePageIndexEntity>> getPersonalHomePageList(String uid, int page);

    Observable<ResponseData<EnergyEntity>> energyReap(String uid);

    /**
     * Here page comes before uid, the reverse of getPersonalHomePageList.
     */
    Observable<ResponseData<PersonalMessageIndexEntity>> getPersonalMessageList(int page,String uid);

    Observable<ResponseData> deleteMessage(String id);

    Observable<ResponseData> sendPersonalMessage(String uid,String content);

    Observable<ResponseData> retryPersonalMessage(String id, String text);

    Observable<ResponseData> leaveMessageReport(String id, String type, String text);
}
