/*
 * List adapter for news search results; its one SearchNewsItemDelegate, registered in the
 * constructor, accepts every item.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsEntity;

public class SearchNewsAdapter extends BaseListDelegationAdapter<SearchNewsEntity> {

    public SearchNewsAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new SearchNewsItemDelegate(context));
    }
}
