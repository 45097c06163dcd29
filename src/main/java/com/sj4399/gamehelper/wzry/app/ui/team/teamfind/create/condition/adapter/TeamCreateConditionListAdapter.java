/*
 * Delegation list adapter for the team-creation condition rows; its constructor registers
 * TeamConditionDelegate with the inherited delegate manager to draw them.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 开黑条件设置列表Adapter
 */
public class TeamCreateConditionListAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public TeamCreateConditionListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new TeamConditionDelegate(context));
    }
}
