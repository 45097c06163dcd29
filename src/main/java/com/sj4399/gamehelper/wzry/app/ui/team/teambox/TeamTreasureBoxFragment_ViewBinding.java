/*
 * Connects the fragment's view fields to the inflated layout and disconnects them again. The
 * constructor looks up four views by id in source and stores them on the target, and unbind clears
 * those fields so the fragment no longer holds the views.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class TeamTreasureBoxFragment_ViewBinding<T extends TeamTreasureBoxFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeamTreasureBoxFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has the wrong type, and the
        // quoted field name is used in that error.
        target.mTeamRank = Utils.findRequiredViewAsType(source, R.id.text_team_rank, "field 'mTeamRank'", TextView.class);
        target.mTeamRankSdv = Utils.findRequiredViewAsType(source, R.id.sdv_team_rank_icon, "field 'mTeamRankSdv'", SimpleDraweeView.class);
        target.mReceiveRewardBtn = Utils.findRequiredViewAsType(source, R.id.text_receive_reward_btn, "field 'mReceiveRewardBtn'", TextView.class);
        target.mRootLLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTeamRank = null;
        target.mTeamRankSdv = null;
        target.mReceiveRewardBtn = null;
        target.mRootLLayout = null;

        this.target = null;
    }
}
