/*
 * Handles sign-in over a SignInApi that is created once in the constructor. Both methods send only
 * the common request parameters and return the API's Observable untouched, so checking
 * ResponseData and choosing threads are left to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.signIn;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.sign.SignIndexInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.sign.UserSignInEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SignInApi;

import rx.Observable;

public class SignInServiceImpl implements ISignInService {

    private SignInApi signInApi;

    public SignInServiceImpl() {
        signInApi = RetrofitFactory.createService(SignInApi.class);
    }

    @Override
    public Observable<ResponseData<SignIndexInfoEntity>> getSignInData() {
        // Reading the status and signing in send identical parameters; only the API method called
        // differs.
        return signInApi.getSignInData(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<UserSignInEntity>> userSign() {
        return signInApi.userSignIn(RequestParams.buildCommonParams());
    }
}
