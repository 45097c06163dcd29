/*
 * Lists hot news entries through a delegation adapter whose only registered delegate is a
 * NewsItemDelegate, built from the constructor's context and favorite type.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;

public class HomeHotAdapter extends BaseListDelegationAdapter<NewsInfoEntity> {

    private String favoriteType;

    public HomeHotAdapter(Context context,String favoriteType) {
        super(context);
        this.favoriteType = favoriteType;
        delegatesManager.addDelegate(new NewsItemDelegate(context,this.favoriteType));
    }
}
