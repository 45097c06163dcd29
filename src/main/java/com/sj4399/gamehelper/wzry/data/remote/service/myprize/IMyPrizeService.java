/*
 * Interface for fetching one page of skin prize records, already unwrapped from the response
 * envelope into a PageListEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.myprize;

import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import rx.Observable;

public interface IMyPrizeService {
    Observable<PageListEntity<MySkinPrizeEntity>> getMyPrizeList(int page);
}
