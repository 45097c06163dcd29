/*
 * Connects the views of the team-manager activity's layout to the activity's fields and sends
 * their clicks to it, using Butter Knife's runtime helpers. The constructor looks up each view
 * under `source` by resource id, stores it on `target` and, for the ten clickable views, keeps a
 * private reference and attaches a listener that calls `target.onViewClicked(v)`. `unbind`
 * reverses this: it nulls the activity's fields, detaches every listener and drops `target`.
 * Binding must happen once, before the activity touches these fields, and `unbind` may run only
 * once afterwards.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;

public class TeamManagerActivity_ViewBinding<T extends TeamManagerActivity> implements Unbinder {
    /**
     * The activity being filled in; `unbind` sets it back to null, and a null value is how a
     * second `unbind` is detected.
     */
    protected T target;
    /**
     * These ten fields hold the views that received click listeners, so `unbind` can detach them;
     * they are assigned only in the constructor and never read elsewhere.
     */
    private View headItemView;
    private View nickItemView;
    private View sloganItemView;
    private View labelItemView;
    private View managerOneView;
    private View managerTwoView;
    private View managerThreeView;
    private View roleView;
    private View quitBtnView;
    private View inviteView;

    /**
     * `source` is the root that every id is searched under. Each lookup is "required": a missing
     * id or a view of the wrong class throws IllegalStateException with the quoted description.
     * Fields bound before that point stay set, so the activity is left half-bound.
     */
    @UiThread
    public TeamManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mHeadIcon = Utils.findRequiredViewAsType(source, R.id.sdv_teaminfo_avatar, "field 'mHeadIcon'", SimpleDraweeView.class);
        View view;
        // The same found view is both cast into the activity field and given a listener, so the
        // field and the click source are one object.
        view = Utils.findRequiredView(source, R.id.rlayout_teaminfo_avatar, "field 'mHeadItemRL' and method 'onViewClicked'");
        target.mHeadItemRL = Utils.castView(view, R.id.rlayout_teaminfo_avatar, "field 'mHeadItemRL'", RelativeLayout.class);
        headItemView = view;
        // DebouncingOnClickListener swallows a repeat click that arrives right after another. All
        // ten listeners call the same `onViewClicked`, so the activity has to tell the rows apart,
        // for example by `v.getId()`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNickTextView = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_nick, "field 'mNickTextView'", TextView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.rlayout_teaminfo_nick, "field 'mNickItemRL' and method 'onViewClicked'");
        target.mNickItemRL = Utils.castView(view2, R.id.rlayout_teaminfo_nick, "field 'mNickItemRL'", RelativeLayout.class);
        nickItemView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The code row and its text are bound but get no listener, so this binding adds no click
        // handling to them.
        target.mCodeTextView = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_code, "field 'mCodeTextView'", TextView.class);
        target.mCodeItemRL = Utils.findRequiredViewAsType(source, R.id.rlayout_teaminfo_code, "field 'mCodeItemRL'", RelativeLayout.class);
        target.mSloganTextView = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_slogan, "field 'mSloganTextView'", TextView.class);
        View view3;
        view3 = Utils.findRequiredView(source, R.id.rlayout_teaminfo_slogan, "field 'mSloganItemRL' and method 'onViewClicked'");
        target.mSloganItemRL = Utils.castView(view3, R.id.rlayout_teaminfo_slogan, "field 'mSloganItemRL'", RelativeLayout.class);
        sloganItemView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLabelFlowLayout = Utils.findRequiredViewAsType(source, R.id.MCFLayout_teaminfo_label, "field 'mLabelFlowLayout'", MCFlowLayout.class);
        View view4;
        view4 = Utils.findRequiredView(source, R.id.rlayout_teaminfo_label, "field 'mLabelItemRL' and method 'onViewClicked'");
        target.mLabelItemRL = Utils.castView(view4, R.id.rlayout_teaminfo_label, "field 'mLabelItemRL'", RelativeLayout.class);
        labelItemView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the count text is bound here; the clickable part of the role section is
        // `manage_role_rl`, bound further down.
        target.mRoleNumTextView = Utils.findRequiredViewAsType(source, R.id.manage_role_manager_num_text_view, "field 'mRoleNumTextView'", TextView.class);
        View view5;
        // The three manager avatars are bound one after another with identical wiring; each keeps
        // its own field so that `unbind` can clear its listener.
        view5 = Utils.findRequiredView(source, R.id.manage_manager_one_image, "field 'mManagerOneImage' and method 'onViewClicked'");
        target.mManagerOneImage = Utils.castView(view5, R.id.manage_manager_one_image, "field 'mManagerOneImage'", SimpleDraweeView.class);
        managerOneView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6;
        view6 = Utils.findRequiredView(source, R.id.manage_manager_two_image, "field 'mManagerTwoImage' and method 'onViewClicked'");
        target.mManagerTwoImage = Utils.castView(view6, R.id.manage_manager_two_image, "field 'mManagerTwoImage'", SimpleDraweeView.class);
        managerTwoView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7;
        view7 = Utils.findRequiredView(source, R.id.manage_manager_three_image, "field 'mManagerThreeImage' and method 'onViewClicked'");
        target.mManagerThreeImage = Utils.castView(view7, R.id.manage_manager_three_image, "field 'mManagerThreeImage'", SimpleDraweeView.class);
        managerThreeView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8;
        view8 = Utils.findRequiredView(source, R.id.manage_role_rl, "field 'mRoleRL' and method 'onViewClicked'");
        target.mRoleRL = Utils.castView(view8, R.id.manage_role_rl, "field 'mRoleRL'", RelativeLayout.class);
        roleView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view9;
        view9 = Utils.findRequiredView(source, R.id.text_immediate_create, "field 'mQuitBtnTextView' and method 'onViewClicked'");
        target.mQuitBtnTextView = Utils.castView(view9, R.id.text_immediate_create, "field 'mQuitBtnTextView'", TextView.class);
        quitBtnView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The four arrow images are lookups only, with no listener and no saved reference, so
        // `unbind` only nulls the activity's fields for them.
        target.mIteamArrow0 = Utils.findRequiredViewAsType(source, R.id.team_manager_arrow0, "field 'mIteamArrow0'", ImageView.class);
        target.mIteamArrow1 = Utils.findRequiredViewAsType(source, R.id.team_manager_arrow1, "field 'mIteamArrow1'", ImageView.class);
        target.mIteamArrow2 = Utils.findRequiredViewAsType(source, R.id.team_manager_arrow2, "field 'mIteamArrow2'", ImageView.class);
        target.mIteamArrow3 = Utils.findRequiredViewAsType(source, R.id.team_manager_arrow3, "field 'mIteamArrow3'", ImageView.class);
        View view10;
        // The invite view gets a click handler but no activity field; `inviteView` is its only
        // stored reference, used to detach the listener later.
        view10 = Utils.findRequiredView(source, R.id.manage_dynamic_invite_tv, "method 'onViewClicked'");
        inviteView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds `target` already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields stops the activity from reaching views of a layout that is being torn
        // down.
        target.mHeadIcon = null;
        target.mHeadItemRL = null;
        target.mNickTextView = null;
        target.mNickItemRL = null;
        target.mCodeTextView = null;
        target.mCodeItemRL = null;
        target.mSloganTextView = null;
        target.mSloganItemRL = null;
        target.mLabelFlowLayout = null;
        target.mLabelItemRL = null;
        target.mRoleNumTextView = null;
        target.mManagerOneImage = null;
        target.mManagerTwoImage = null;
        target.mManagerThreeImage = null;
        target.mRoleRL = null;
        target.mQuitBtnTextView = null;
        target.mIteamArrow0 = null;
        target.mIteamArrow1 = null;
        target.mIteamArrow2 = null;
        target.mIteamArrow3 = null;

        // Each anonymous listener captures `target`, so until it is removed the view keeps the
        // activity reachable. Clearing the listener before the field matters, because afterwards
        // there is no reference left to reach the view.
        headItemView.setOnClickListener(null);
        headItemView = null;
        nickItemView.setOnClickListener(null);
        nickItemView = null;
        sloganItemView.setOnClickListener(null);
        sloganItemView = null;
        labelItemView.setOnClickListener(null);
        labelItemView = null;
        managerOneView.setOnClickListener(null);
        managerOneView = null;
        managerTwoView.setOnClickListener(null);
        managerTwoView = null;
        managerThreeView.setOnClickListener(null);
        managerThreeView = null;
        roleView.setOnClickListener(null);
        roleView = null;
        quitBtnView.setOnClickListener(null);
        quitBtnView = null;
        inviteView.setOnClickListener(null);
        inviteView = null;

        // This is cleared last, so the null check above stays the single marker that unbinding has
        // finished.
        this.target = null;
    }
}
