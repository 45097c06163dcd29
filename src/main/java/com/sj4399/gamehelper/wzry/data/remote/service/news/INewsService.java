/*
 * Interface for a paged news list and a strategy list that can be narrowed by job and hero ids.
 * Both results are already unwrapped entities.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.news;

import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.StrategyInfoEntity;

import rx.Observable;

public interface INewsService {

    Observable<PageListEntity<NewsInfoEntity>> getNewsLists(int page);

    Observable<StrategyInfoEntity> getStrategyList(String jobId, String hero, int page);
}
