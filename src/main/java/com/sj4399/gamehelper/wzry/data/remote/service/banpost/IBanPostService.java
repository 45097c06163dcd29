/*
 * Contract for reading the user's ban-post status as an Observable of a wrapped UserBanPostEntity
 * response.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.banpost;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.UserBanPostEntity;

import rx.Observable;

public interface IBanPostService {
    Observable<ResponseData<UserBanPostEntity>> getUserBanPostInfo();
}
