/*
 * List adapter for team ranking rows; all row rendering goes to a single TeamRankDelegate built
 * with the given rank type.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;

/**
 * 战队排行adapter
 */
public class TeamRankAdapter extends BaseListDelegationAdapter<TeamListItemEntity> {
    public TeamRankAdapter(Context context, String rankType) {
        super(context);
        delegatesManager.addDelegate(new TeamRankDelegate(context, rankType));
    }
}
