/*
 * Builds the tag picker's list adapter by registering a heading delegate and a tag delegate, so
 * one list can mix type titles with selectable tag cells.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamTagListAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public TeamTagListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new TeamTagTitleItemDelegate(context));
        delegatesManager.addDelegate(new TeamTagItemDelegate(context));
    }
}
