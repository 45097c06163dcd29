/*
 * Requests energy by passing only the common request parameters to a RequestObtainEnergyApi proxy
 * that RetrofitFactory creates once in the constructor.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.energy;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.RequestObtainEnergyApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import rx.Observable;

public class RequestObtainEnergyServiceImpl implements IRequestObtainEnergyService {

    private RequestObtainEnergyApi requestObtainEnergyApi;

    public RequestObtainEnergyServiceImpl() {
        requestObtainEnergyApi = RetrofitFactory.createService(RequestObtainEnergyApi.class);
    }

    @Override
    public Observable<ResponseData> requestObtainEnergy() {
        // The raw ResponseData type gives no generic payload type for this call.
        return requestObtainEnergyApi.requestObtainEnergy(RequestParams.buildCommonParams());
    }

}
