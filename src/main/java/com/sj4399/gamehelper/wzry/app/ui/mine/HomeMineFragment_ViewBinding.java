/*
 * Connects a HomeMineFragment to the views of its layout and later lets them go. The constructor
 * finds each view by resource id, checks its class and stores it in the matching field of the
 * fragment. unbind sets every one of those fields back to null and then clears the stored target.
 * The constructor must run before the fragment reads any of these fields, and unbind works once
 * per binding, since a second call finds a null target and throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.DrawableCenterTextView;

/**
 * The type parameter lets this binding serve HomeMineFragment or a subclass and write straight
 * into its view fields, so those fields must be reachable from this package.
 */
public class HomeMineFragment_ViewBinding<T extends HomeMineFragment> implements Unbinder {
    /**
     * The bound fragment. It is non-null from construction until unbind, and a null value is what
     * marks the bindings as cleared.
     */
    protected T target;

    /**
     * view is the root searched for every id. Each lookup throws, naming the field, if the id is
     * absent or the view is of another class. A layout change that drops or retypes one of these
     * ids therefore fails here, not later as a null field.
     */
    @UiThread
    public HomeMineFragment_ViewBinding(T t, View view) {
        this.target = t;
        // The quoted string only labels the field in the error message; it plays no part in the
        // lookup.
        t.mUserContainerLayout = Utils.findRequiredViewAsType(view, R.id.rlayout_mine_user_container, "field 'mUserContainerLayout'", RelativeLayout.class);
        t.mUserIconImage = Utils.findRequiredViewAsType(view, R.id.sdv_mine_user_icon, "field 'mUserIconImage'", SimpleDraweeView.class);
        t.mUserNameTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_name, "field 'mUserNameTextView'", TextView.class);
        t.mUserCoinTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_coin, "field 'mUserCoinTextView'", TextView.class);
        t.mUserArrowImage = Utils.findRequiredViewAsType(view, R.id.image_mine_user_arrow, "field 'mUserArrowImage'", ImageView.class);
        t.mTopSettingTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_top_settings, "field 'mTopSettingTextView'", TextView.class);
        t.favoriteItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_favorite, "field 'favoriteItemView'", MyMenuItemView.class);
        t.myPrizeItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_myprize, "field 'myPrizeItemView'", MyMenuItemView.class);
        t.simulateItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_simulate, "field 'simulateItemView'", MyMenuItemView.class);
        t.myGiftBagItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_gift_bag, "field 'myGiftBagItemView'", MyMenuItemView.class);
        t.shareAppItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_share_app, "field 'shareAppItemView'", MyMenuItemView.class);
        // These nav entries are bound as DrawableCenterTextView, so the layout must declare that
        // class or a subclass for these ids, not a plain TextView.
        t.navCoinTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_nav_coin, "field 'navCoinTextView'", DrawableCenterTextView.class);
        t.imageTaskRemind = Utils.findRequiredViewAsType(view, R.id.image_task_remind, "field 'imageTaskRemind'", ImageView.class);
        t.mExchangeCenterView = Utils.findRequiredViewAsType(view, R.id.text_mine_nav_exchange, "field 'mExchangeCenterView'", DrawableCenterTextView.class);
        t.mCoinTreasureView = Utils.findRequiredViewAsType(view, R.id.text_mine_nav_treasure, "field 'mCoinTreasureView'", DrawableCenterTextView.class);
        t.mActivityCenterView = Utils.findRequiredViewAsType(view, R.id.text_mine_nav_activity_center, "field 'mActivityCenterView'", DrawableCenterTextView.class);
        t.mUserFollowTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_follow, "field 'mUserFollowTextView'", TextView.class);
        t.mUserFanTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_fan, "field 'mUserFanTextView'", TextView.class);
        t.mUserIncomeAndExpenseTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_income_and_expenses, "field 'mUserIncomeAndExpenseTextView'", TextView.class);
        t.danCertificationItemView = Utils.findRequiredViewAsType(view, R.id.mmiv_mine_dan_certification, "field 'danCertificationItemView'", MyMenuItemView.class);
        t.mUserDanTextView = Utils.findRequiredViewAsType(view, R.id.text_mine_user_dan, "field 'mUserDanTextView'", TextView.class);
        t.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local lets the null check and all the clearing work on one
        // reference.
        T t = this.target;
        // A second unbind lands here, because the first one nulls the target at its end.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing each field drops the fragment's hold on this view tree, so the fragment does
        // not keep views of a destroyed layout alive.
        t.mUserContainerLayout = null;
        t.mUserIconImage = null;
        t.mUserNameTextView = null;
        t.mUserCoinTextView = null;
        t.mUserArrowImage = null;
        t.mTopSettingTextView = null;
        t.favoriteItemView = null;
        t.myPrizeItemView = null;
        t.simulateItemView = null;
        t.myGiftBagItemView = null;
        t.shareAppItemView = null;
        t.navCoinTextView = null;
        t.imageTaskRemind = null;
        t.mExchangeCenterView = null;
        t.mCoinTreasureView = null;
        t.mActivityCenterView = null;
        t.mUserFollowTextView = null;
        t.mUserFanTextView = null;
        t.mUserIncomeAndExpenseTextView = null;
        t.danCertificationItemView = null;
        t.mUserDanTextView = null;
        t.scrollView = null;
        // Nulled last so that the check above catches any later call.
        this.target = null;
    }
}
