/*
 * Lists team search results through a delegate manager whose single delegate,
 * TeamListItemDelegate, renders each TeamListItemEntity row.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamSearchListAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public TeamSearchListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new TeamListItemDelegate(context));
    }

}
