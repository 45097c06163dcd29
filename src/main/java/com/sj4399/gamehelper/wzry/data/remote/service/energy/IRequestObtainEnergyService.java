/*
 * Contract for a single call that requests energy, returning an Observable of ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.energy;

import com.sj4399.android.sword.response.ResponseData;

import rx.Observable;

public interface IRequestObtainEnergyService {

    Observable<ResponseData> requestObtainEnergy();

}
