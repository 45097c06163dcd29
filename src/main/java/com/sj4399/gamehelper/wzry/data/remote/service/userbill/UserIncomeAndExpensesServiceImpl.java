/*
 * Implements the coin-record lookup. It puts the page and type into a new map, signs that map
 * through RequestParams, and passes it to a Retrofit-created API proxy. The Observable it returns
 * still carries the ResponseData envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.userbill;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.UserIncomeAndExpensesApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class UserIncomeAndExpensesServiceImpl implements IUserIncomeAndExpensesService {
    private UserIncomeAndExpensesApi userBillApi;

    public UserIncomeAndExpensesServiceImpl() {
        // The proxy is created once per instance and reused by every call on this service.
        this.userBillApi = RetrofitFactory.createService(UserIncomeAndExpensesApi.class);
    }

    @Override
    public Observable<ResponseData<CoinInfoEntity>> getUserIncomeAndexpensesList(int type, int page) {
        Map<String, String> params = new HashMap<>();
        // Both ints are sent as decimal strings, so page 2 with type 1 sends page=2 and type=1
        // before signing.
        params.put("page", String.valueOf(page));
        params.put("type", String.valueOf(type));
        // Nothing unwraps the response, so the caller gets the whole ResponseData and must check
        // the result itself.
        return userBillApi.getUserIncomeAndexpensesList(RequestParams.buildSignedParams(params));
    }
}
