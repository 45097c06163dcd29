/*
 * Declares a favorite lookup for one item, given its id and an integer type.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;

import rx.Observable;

public interface IQueryFavoriteService {

    Observable<ResponseData<PlaceholderEntity>> getQueryFavorite(String id, int type);

}
