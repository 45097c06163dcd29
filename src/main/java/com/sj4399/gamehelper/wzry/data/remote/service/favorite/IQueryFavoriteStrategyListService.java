/*
 * Declares a paged fetch of favorites filtered by an integer type, returning the wrapped
 * FavoriteInfoEntity response.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;

import rx.Observable;

public interface IQueryFavoriteStrategyListService {

    Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(int type, int page);

}
