/*
 * Fetches the current user's ban-post information. The constructor builds a BanPostApi once
 * through RetrofitFactory, and getUserBanPostInfo sends only the common request parameters,
 * returning the Observable to the caller unsubscribed.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.banpost;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.BanPostApi;

import rx.Observable;

public class BanPostService implements IBanPostService{
     BanPostApi banPostApi;

    public BanPostService() {
        banPostApi= RetrofitFactory.createService(BanPostApi.class);
    }
    @Override
    public Observable<ResponseData<UserBanPostEntity>> getUserBanPostInfo() {
        return banPostApi.getUserBanPostInfo(RequestParams.buildCommonParams());
    }
}
