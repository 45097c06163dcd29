/*
 * Reuses the ranking row layout and binding for list type "4", where both the rank badge and the
 * increase text are shown; only the item check differs from its parent.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;

import java.util.List;

public class TeamApplyDelegate extends TeamRankDelegate {

    public TeamApplyDelegate(Context context, String type) {
        super(context, type);
    }

    // 判断是否是本类型
    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // "4" is a type the parent's own check rejects, so this delegate and its parent never
        // claim the same row.
        return mType.equals("4") && item instanceof TeamListItemEntity;
    }

}
