/*
 * Declares the single call that adds or deletes a favorite, chosen by act, for an item given by
 * type and id.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;

import rx.Observable;

public interface IAddOrDeleteFavoriteSerivice {

        Observable<ResponseData<PlaceholderEntity>> addOrDeleteFavorite(int type, int act,
                        String id);

}
