/*
 * Declares the sign-in feature: one call loads the sign-in status data and the other performs the
 * user's sign-in. Neither takes arguments.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.signIn;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;

import rx.Observable;

public interface ISignInService {

    Observable<ResponseData<SignIndexInfoEntity>> getSignInData();

    Observable<ResponseData<UserSignInEntity>> userSign();
}
