/*
 * Declares the one call that fetches splash data as an RxJava Observable of a ResponseData-wrapped
 * SplashEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.splash;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.splash.SplashEntity;

import rx.Observable;

public interface ISplashService {


    Observable<ResponseData<SplashEntity>> getSplashData();

}
