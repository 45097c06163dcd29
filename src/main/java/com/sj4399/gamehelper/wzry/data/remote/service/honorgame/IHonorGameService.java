/*
 * Declares the single call that yields the honor-game index entity, still wrapped in its
 * ResponseData envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.honorgame;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.honorgame.HonorGameIndexEntity;

import rx.Observable;

public interface IHonorGameService {
    Observable<ResponseData<HonorGameIndexEntity>> getHonorGameData();
}
