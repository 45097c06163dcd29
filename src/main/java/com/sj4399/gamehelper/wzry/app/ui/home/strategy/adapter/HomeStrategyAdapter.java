/*
 * A list adapter for NewsInfoEntity items that renders every row through one StrategyNewsDelegate,
 * built from the given context and event string.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;

public class HomeStrategyAdapter extends BaseListDelegationAdapter<NewsInfoEntity> {

    public HomeStrategyAdapter(Context context, String event) {
        super(context);
        delegatesManager.addDelegate(new StrategyNewsDelegate(context, event));
    }

}
