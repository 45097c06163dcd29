/*
 * Binds the activity's view fields. The constructor looks up each id in the source view, casts the
 * view to the field's type and assigns it; unbind clears the same fields and drops the target. One
 * instance serves one bind and unbind pair, and a second unbind throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

/**
 * 开黑创建确认页Activity_ViewBinding
 */
public class TeamCreateConfirmActivity_ViewBinding<T extends TeamCreateConfirmActivity> implements Unbinder {
    /**
     * Holds the bound activity between construction and unbind and is null afterwards, which is
     * how unbind detects a repeated call.
     */
    protected T target;

    /**
     * Must run on the UI thread. findRequiredViewAsType throws an exception naming the field from
     * the given string when the id is missing or the view has another type, so a layout change
     * surfaces at bind time rather than as a later null.
     */
    @UiThread
    public TeamCreateConfirmActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mUserLevelText = Utils.findRequiredViewAsType(source, R.id.text_user_current_level, "field 'mUserLevelText'", TextView.class);
        target.mRecertificationBtn = Utils.findRequiredViewAsType(source, R.id.text_recertification_btn, "field 'mRecertificationBtn'", TextView.class);
        target.mUserLevelIcon = Utils.findRequiredViewAsType(source, R.id.sdv_user_level_icon, "field 'mUserLevelIcon'", SimpleDraweeView.class);
        target.mConditionFollowText = Utils.findRequiredViewAsType(source, R.id.text_condition_follow, "field 'mConditionFollowText'", TextView.class);
        target.mConditionFollowPgBar = Utils.findRequiredViewAsType(source, R.id.pgbar_condition_follow, "field 'mConditionFollowPgBar'", ProgressBar.class);
        target.mMyFollowNumberText = Utils.findRequiredViewAsType(source, R.id.text_my_follow_number, "field 'mMyFollowNumberText'", TextView.class);
        target.mToFollowBtn = Utils.findRequiredViewAsType(source, R.id.text_to_follow_btn, "field 'mToFollowBtn'", TextView.class);
        target.mFollowReachedImage = Utils.findRequiredViewAsType(source, R.id.image_follow_reached, "field 'mFollowReachedImage'", ImageView.class);
        target.mConditionMoneyText = Utils.findRequiredViewAsType(source, R.id.text_condition_money, "field 'mConditionMoneyText'", TextView.class);
        target.mConditionMoneyPgBar = Utils.findRequiredViewAsType(source, R.id.pgbar_condition_money, "field 'mConditionMoneyPgBar'", ProgressBar.class);
        target.mMyMoneyNumberText = Utils.findRequiredViewAsType(source, R.id.text_my_money_number, "field 'mMyMoneyNumberText'", TextView.class);
        target.mMakeMoneyBtn = Utils.findRequiredViewAsType(source, R.id.text_make_money_btn, "field 'mMakeMoneyBtn'", TextView.class);
        target.mMoneyReachedImage = Utils.findRequiredViewAsType(source, R.id.image_money_reached, "field 'mMoneyReachedImage'", ImageView.class);
        target.mShortConditionBtn = Utils.findRequiredViewAsType(source, R.id.text_short_condition, "field 'mShortConditionBtn'", TextView.class);
        target.mImmediateCreateBtn = Utils.findRequiredViewAsType(source, R.id.text_immediate_create, "field 'mImmediateCreateBtn'", TextView.class);
        // mContentLayout must be found as well, since the activity returns it as its loading
        // target.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_content, "field 'mContentLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the views from the activity, so they are not kept after
        // unbinding.
        target.mUserLevelText = null;
        target.mRecertificationBtn = null;
        target.mUserLevelIcon = null;
        target.mConditionFollowText = null;
        target.mConditionFollowPgBar = null;
        target.mMyFollowNumberText = null;
        target.mToFollowBtn = null;
        target.mFollowReachedImage = null;
        target.mConditionMoneyText = null;
        target.mConditionMoneyPgBar = null;
        target.mMyMoneyNumberText = null;
        target.mMakeMoneyBtn = null;
        target.mMoneyReachedImage = null;
        target.mShortConditionBtn = null;
        target.mImmediateCreateBtn = null;
        target.mContentLayout = null;

        this.target = null;
    }
}
