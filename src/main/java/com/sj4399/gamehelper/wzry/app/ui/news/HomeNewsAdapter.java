/*
 * Shows news entries through a delegation adapter with one registered item delegate, which
 * receives the context and the favorite type string given to the constructor.
 */
package com.sj4399.gamehelper.wzry.app.ui.news;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters.NewsItemDelegate;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;

public class HomeNewsAdapter extends BaseListDelegationAdapter<NewsInfoEntity> {
  public HomeNewsAdapter(Context context,String favoriteType) {
    super(context);
    this.delegatesManager.addDelegate(new NewsItemDelegate(context,favoriteType));
  }
}
