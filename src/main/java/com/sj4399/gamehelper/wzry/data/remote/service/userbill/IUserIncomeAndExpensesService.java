/*
 * Declares the contract for fetching one page of the user's coin records, filtered by an integer
 * type code, wrapped in the response envelope.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.userbill;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinInfoEntity;

import rx.Observable;

/**
 * The envelope comes back as is, so callers must check the result themselves.
 */
public interface IUserIncomeAndExpensesService {
    /**
     * 获得用户币流水明细
     */
    Observable<ResponseData<CoinInfoEntity>> getUserIncomeAndexpensesList(int type, int page);
}
