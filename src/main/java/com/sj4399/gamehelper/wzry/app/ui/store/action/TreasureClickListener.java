/*
 * Handles clicks on a treasure-draw button: it logs the click, then checks in turn that the
 * activity is still alive, the network is up, the user is logged in, slots remain and a receipt QQ
 * is set. Any failing check ends the click with a toast or dialog. When every check passes it
 * opens TreasureGoodsDialogFragment for the current entity. setTreasure must run before the first
 * click, because treasure.left is read without a null check.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.action;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.wzry.app.ui.store.dialog.TreasureGoodsDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.lang.ref.WeakReference;

public class TreasureClickListener implements View.OnClickListener {
    /**
     * Held weakly so the listener does not keep the activity alive; a collected activity makes
     * clicks do nothing.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private View button;
    private String source;
    /**
     * Used only as the analytics context.
     */
    private Context context;
    private TreasureGoodsEntity treasure;

    public TreasureClickListener(AppCompatActivity activity, View button, String source, Context context) {
        this.activityRef = new WeakReference<>(activity);
        this.button = button;
        this.button.setOnClickListener(this);
        this.source = source;
        this.context = context;
    }

    public void setTreasure(TreasureGoodsEntity treasure) {
        this.treasure = treasure;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackExchangeDetailExchangeButton(context, source);
        // The click is logged before this check, so it is counted even when nothing else happens.
        if (activityRef.get() == null) return;
        if (NetworkUtils.isNetworkUnavailable(activityRef.get())) {
            ToastUtils.show(activityRef.get(), ResourceUtil.getString(R.string.error_network_cant_treasure));
            return;
        }
        if (UserManager.getInstance().loginIfNeeded(activityRef.get())) {
            return;
        }
        // Zero slots left means the draw is closed and awaits its result.
        if (treasure.left == 0) {
            ToastUtils.show(WzryApplication.getContext(), "当前夺宝已结束,等待开奖");
            return;
        }

        UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();

        //校验地址QQ
        if (entity != null && entity.address != null && StringUtils.isEmpty(entity.address.qq)) {
            ReceiptinfoDialogFragment dialog = ReceiptinfoDialogFragment.newInstance(activityRef.get(), ResourceUtil.getString(R.string.mine_nav_coin_treasure));
            dialog.show(activityRef.get().getSupportFragmentManager(), "address");
            return;
        }
        //参与夺宝
        TreasureGoodsDialogFragment dialog = TreasureGoodsDialogFragment.newInstance(treasure);
        dialog.show(activityRef.get().getSupportFragmentManager(), "");
    }
}
