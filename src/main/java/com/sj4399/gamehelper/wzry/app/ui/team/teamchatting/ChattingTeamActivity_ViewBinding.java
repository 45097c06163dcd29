/*
 * Connects a team chat screen's fields to the views in its layout, and later releases them. The
 * constructor looks up each id in the given root view, checks that it exists and casts it to the
 * field's type, then stores it straight into the target's package-visible fields. unbind clears
 * those same fields and then its own reference to the target. The constructor must run before the
 * activity touches any of these fields, and unbind can succeed only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.TeamRoleView;

/**
 * Generic in the target type, so it also binds instances of subclasses of the activity; target is
 * kept so unbind knows which object to clear.
 */
public class ChattingTeamActivity_ViewBinding<T extends ChattingTeamActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChattingTeamActivity_ViewBinding(T target, View source) {
        // Saved first so unbind can reach the same activity; it is the only state this binding
        // holds.
        this.target = target;

        // Each lookup throws if the id is missing or holds a view of another class, and the quoted
        // field text goes into that error message, so a layout lacking any of these ids fails here
        // instead of leaving a null field.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.chatting_team_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mSignin = Utils.findRequiredViewAsType(source, R.id.chatting_team_signin, "field 'mSignin'", TextView.class);
        target.mRedRemind = Utils.findRequiredViewAsType(source, R.id.chatting_team_red_remind, "field 'mRedRemind'", ImageView.class);
        target.mTeamApplyFor = Utils.findRequiredViewAsType(source, R.id.chatting_team_apply_for, "field 'mTeamApplyFor'", FrameLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.chatting_team_root_view, "field 'mRootView'", FrameLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.chatting_team_app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.chatting_team_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTitleGloryPoint = Utils.findRequiredViewAsType(source, R.id.chatting_team_title_glory_point, "field 'mTitleGloryPoint'", TextView.class);
        target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.chatting_team_collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.mTeamInfoMenu = Utils.findRequiredViewAsType(source, R.id.chatting_team_drop_item, "field 'mTeamInfoMenu'", LinearLayout.class);
        // The toolbar is looked up by the shared id toolbar rather than a chatting_team id, so the
        // layout must keep that exact id.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The cover is the one view kept as a plain View, so no cast is done and any view class
        // with this id is accepted.
        target.mCover = Utils.findRequiredView(source, R.id.chatting_team_cover, "field 'mCover'");
        target.mTeamProtrait = Utils.findRequiredViewAsType(source, R.id.chatting_team_protrait, "field 'mTeamProtrait'", SimpleDraweeView.class);
        target.mTeamGloryPoint = Utils.findRequiredViewAsType(source, R.id.chatting_team_glory_point, "field 'mTeamGloryPoint'", TextView.class);
        target.mTeamDeclaration = Utils.findRequiredViewAsType(source, R.id.chatting_team_declaration, "field 'mTeamDeclaration'", TextView.class);
        target.mTeamMember = Utils.findRequiredViewAsType(source, R.id.chatting_team_member, "field 'mTeamMember'", TextView.class);
        target.mTeamDynamic = Utils.findRequiredViewAsType(source, R.id.chatting_team_dynamic, "field 'mTeamDynamic'", TextView.class);
        target.mAssistantLeader0 = Utils.findRequiredViewAsType(source, R.id.team_manager_assistant_leader0, "field 'mAssistantLeader0'", TeamRoleView.class);
        target.mLeader = Utils.findRequiredViewAsType(source, R.id.team_manager_leader, "field 'mLeader'", TeamRoleView.class);
        target.mAssistantLeader1 = Utils.findRequiredViewAsType(source, R.id.team_manager_assistant_leader1, "field 'mAssistantLeader1'", TeamRoleView.class);
        target.mTeamDropIcon = Utils.findRequiredViewAsType(source, R.id.chatting_team_drop_icon, "field 'mTeamDropIcon'", ImageView.class);
        target.mBanTextView = Utils.findRequiredViewAsType(source, R.id.chatting_team_ban_cover, "field 'mBanTextView'", TextView.class);
        target.mTeamRank = Utils.findRequiredViewAsType(source, R.id.chatting_team_rank, "field 'mTeamRank'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below work on one value.
        T target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping every view reference lets the view tree be collected even while the activity
        // object itself is still referenced.
        target.mBackBtn = null;
        target.mSignin = null;
        target.mRedRemind = null;
        target.mTeamApplyFor = null;
        target.mRootView = null;
        target.mAppBar = null;
        target.mToolbarTitle = null;
        target.mTitleGloryPoint = null;
        target.mCollapsingToolbar = null;
        target.mTeamInfoMenu = null;
        target.mToolbar = null;
        target.mCover = null;
        target.mTeamProtrait = null;
        target.mTeamGloryPoint = null;
        target.mTeamDeclaration = null;
        target.mTeamMember = null;
        target.mTeamDynamic = null;
        target.mAssistantLeader0 = null;
        target.mLeader = null;
        target.mAssistantLeader1 = null;
        target.mTeamDropIcon = null;
        target.mBanTextView = null;
        target.mTeamRank = null;

        // Cleared last; this is what makes a repeat call hit the check above.
        this.target = null;
    }
}
