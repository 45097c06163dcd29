/*
 * Adapter for the video search list. Its constructor registers a single SearchVideoDelegate, which
 * accepts every SearchResultEntity and so renders each row.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch.adapters;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;

public class SearchVideoAdapter extends BaseListDelegationAdapter<SearchResultEntity> {


    public SearchVideoAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new SearchVideoDelegate(context));
    }
}
