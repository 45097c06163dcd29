/*
 * Declares a keyword search that returns news results in ResponseData; all three arguments,
 * including the page, are strings.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.search;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsIndexEntity;

import rx.Observable;

public interface ISearchService {

    Observable<ResponseData<SearchNewsIndexEntity>> getKeyWordsData(String bankType, String page, String keyWords);

}
