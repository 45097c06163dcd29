/*
 * Loads sharing data. The constructor creates ShareAppDataApi through RetrofitFactory, and
 * getShareAppData sends only the common, unsigned request parameters and returns the raw
 * ResponseData Observable.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.shareapp;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.ShareAppDataApi;

import rx.Observable;

public class ShareAppDataServiceImpl implements IShareAppDataService {
    /**
     * Package-private and assigned only in the constructor.
     */
    ShareAppDataApi shareAppDataApi;
    public ShareAppDataServiceImpl(){
        shareAppDataApi= RetrofitFactory.createService(ShareAppDataApi.class);
    }

    @Override
    public Observable<ResponseData<ShareEntity>> getShareAppData() {
        return shareAppDataApi.getShareAppData(RequestParams.buildCommonParams());
    }
}
