/*
 * Declares a parameterless call that loads app-sharing data as a ShareEntity wrapped in
 * ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.shareapp;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import rx.Observable;

public interface IShareAppDataService {
    Observable<ResponseData<ShareEntity>> getShareAppData();
}
