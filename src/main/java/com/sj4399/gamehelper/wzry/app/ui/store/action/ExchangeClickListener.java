/*
 * Guards an exchange button: each click runs checks in a fixed order (network, login, stock,
 * receipt QQ, coin balance), and the first failing check shows a toast or dialog and ends the
 * click. Once all checks pass, a confirm dialog quoting the price appears, and confirming calls
 * doExchangeGoods on an IO thread while a progress dialog shows. The result handler refreshes the
 * user's store info, toasts the outcome and posts a SingleText carrying goodsId on the event bus.
 * setGoods must run before a click, since goodsId, price and remaining are only read at click
 * time.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.action;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.store.dialog.ReceiptinfoDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;
import com.sj4399.gamehelper.wzry.app.widget.dialog.msg.ConfirmDialogFragment;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.SingleText;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class ExchangeClickListener implements View.OnClickListener {
    public View button;
    public AppCompatActivity activity;
    private String goodsId;
    /**
     * Coin cost of the goods, subtracted from the user's coin balance; stays 0 if setGoods was
     * never called.
     */
    private int price;
    /**
     * Stock left; only exactly 0 is treated as sold out.
     */
    private int remaining;
    private String source;

    public ExchangeClickListener(AppCompatActivity activity, View view, String source) {
        this.button = view;
        this.activity = activity;
        this.source = source;
        // The listener registers itself on the button, so constructing it is enough to wire the
        // click.
        this.button.setOnClickListener(this);
    }

    public void setGoods(String goodsId, int price, int remaining) {
        this.goodsId = goodsId;
        this.price = price;
        this.remaining = remaining;
    }

    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().trackExchangeButton(activity, source);
        if (NetworkUtils.isNetworkUnavailable(activity)) {
            ToastUtils.show(activity, ResourceUtil.getString(R.string.error_network_cant_exchange));
            return;
        }
        // loginIfNeeded returns true when the user has to log in first; the click is then dropped
        // and must be repeated.
        if (UserManager.getInstance().loginIfNeeded(activity)) {
            return;
        }

        if (remaining == 0) {
            ToastUtils.show(activity, ResourceUtil.getString(R.string.exchange_goods_sell_out));
            return;
        }


        UserStoreInfoEntity entity = UserManager.getInstance().getUserStoreInfo();
        //校验地址QQ
        if (entity != null && entity.address != null && StringUtils.isEmpty(entity.address.qq)) {
            ReceiptinfoDialogFragment dialog = ReceiptinfoDialogFragment.newInstance(activity, ResourceUtil.getString(R.string.my_exchange));
            dialog.show(activity.getSupportFragmentManager(), "address");
            return;
        }

        //验证助币数量是否不够
        int result = Integer.parseInt(UserManager.getInstance().getUserEntity().getUserCoin()) - price;
        // The coin count is stored as a string and parsed here; with 100 coins and price 120 the
        // result is -20 and the not-enough dialog shows, while an exactly equal balance leaves 0
        // and proceeds.
        if (result < 0) {
            DialogFactory.showSingleConfirm(activity.getSupportFragmentManager(), ResourceUtil.getString(R.string.msg_not_have_enough_coin));
            return;
        }

        String msg = "兑换需要消耗" + String.valueOf(price) + "助币，确认兑换?";
        DialogFactory.showCommonConfirm(activity.getSupportFragmentManager(), msg, new ConfirmDialogFragment.OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(DialogInterface dialog, int which) {
                // Button index 1 is treated as confirm; any other button only dismisses the
                // dialog.
                if (which == 1) {
                    //做兑换
                    ServiceLocator.getWelfareCenterService().doExchangeGoods(goodsId)
                            .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                            .subscribe(new DialogSubscriber<ResponseData>(activity, "正在兑换中") {
                                @Override
                                public void onSuccess(ResponseData responseData) {
                                    handleResponse(responseData);
                                }

                                // Store info is refreshed whether or not the server accepted the
                                // exchange.
                                public void handleResponse(ResponseData response) {
                                    //兑换后更新用户的信息
                                    UserManager.getInstance().refreshUserStoreInfo();
                                    if (response.isSuccess()) {
                                        ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getString(R.string.msg_exchange_succeed));
                                    } else {
                                        ToastUtils.show(WzryApplication.getContext(), response.getMessage());
                                    }
                                    // Posted even after a failed exchange, so subscribers keyed on
                                    // goodsId refresh that item either way.
                                    RxEventBus.getInstance().post(new SingleText(goodsId));
                                }
                            });
                }
                // Dismissed right after subscribing; the request keeps running with its own
                // progress dialog.
                dialog.dismiss();
            }
        });
    }
}
