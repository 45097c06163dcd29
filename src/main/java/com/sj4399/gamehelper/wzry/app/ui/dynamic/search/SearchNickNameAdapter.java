/*
 * Feeds NewFansEntity user results into a RecyclerView through a single registered delegate,
 * SearchNickNameDelegate, which draws every row.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

public class SearchNickNameAdapter extends BaseListDelegationAdapter<NewFansEntity> {
    public SearchNickNameAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new SearchNickNameDelegate(context));
    }
}
