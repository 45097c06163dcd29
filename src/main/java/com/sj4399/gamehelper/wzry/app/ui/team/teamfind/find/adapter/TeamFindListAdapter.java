/*
 * Builds the team list adapter from four row delegates that all get the same type string. Each
 * delegate accepts rows for one type value, so a given list shows one row style.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TeamFindListAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public TeamFindListAdapter(Context context, String type) {
        super(context);
        //推荐部分
        delegatesManager.addDelegate(new TeamRecDelegate(context, type));
        //最新部分
        delegatesManager.addDelegate(new TeamNewDelegate(context, type));
        //排行部分
        delegatesManager.addDelegate(new TeamRankDelegate(context, type));
        // Handles type "4" by reusing the rank binding with the increase text made visible.
        delegatesManager.addDelegate(new TeamApplyDelegate(context, type));
    }
}
