/*
 * Declares the contract for loading one page of exchange records, filtered by an integer type and
 * wrapped in ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.record;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordIndexEntity;

import rx.Observable;

public interface IExchangeRecordListService {
    Observable<ResponseData<ExchangeRecordIndexEntity>> getExchangeRecordList(int type, int page);
}
