/*
 * Feeds SearchResultEntity rows to a RecyclerView through one registered delegate,
 * SearchStrategyItemDelegate. Its isForItem accepts every item, so it renders all rows.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.strategysearch.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;

public class SearchStrategyAdapter extends BaseListDelegationAdapter<SearchResultEntity> {

    public SearchStrategyAdapter(Context context) {
        super(context);
        this.delegatesManager.addDelegate(new SearchStrategyItemDelegate(context));
    }
}
