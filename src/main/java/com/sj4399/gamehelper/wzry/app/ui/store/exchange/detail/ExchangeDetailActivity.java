/*
 * Shows one exchangeable goods item and lets the user exchange it. The goods id comes from the
 * launch bundle and is handed to an ExchangeDetailPresenter, whose refresh() loads the detail and
 * calls back showLoading, hideLoading, showData or showError on this activity. The first refresh
 * happens in onCreate. Later ones happen on any SingleText bus event and on reload after an error.
 * showData fills the bound views and attaches an ExchangeClickListener to the exchange button.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.ExchangeClickListener;
import com.sj4399.gamehelper.wzry.data.model.welfare.GoodsDetailResultEntity;
import com.sj4399.gamehelper.wzry.event.SingleText;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.ViewUtils;

@Router("exchange_detail")
public class ExchangeDetailActivity extends MvpActivity<ExchangeDetailContract.Presenter>
        implements ExchangeDetailContract.IView {

    @BindView(R.id.sdv_exchange_detail_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_exchange_detail_name)
    TextView mGoodsNameTextView;
    @BindView(R.id.text_exchange_detail_money)
    TextView mGoodsPriceTextView;
    @BindView(R.id.text_exchange_detail_remainder)
    TextView mGoodsRemainderTextView;
    @BindView(R.id.text_exchange_detail_goods_desc)
    TextView mGoodsDescTextView;
    @BindView(R.id.text_exchange_detail_goods_remark)
    TextView mGoodsRuleTextView;
    @BindView(R.id.view_goods_detail_bottom)
    View mBottomExchangeView;
    @BindView(R.id.btn_exchange_detail_goods_convert)
    Button mExchangeButton;

    /**
     * Goods id read from the launch bundle; it stays null when the bundle has no "id" entry.
     */
    private String id;

    private ExchangeClickListener goodsExchangeViewController;

    /**
     * The presenter captures whatever id holds at this moment, so getBundleExtras must have run
     * first or the presenter is built with a null goods id.
     */
    @Override
    protected ExchangeDetailContract.Presenter createPresenter() {
        return new ExchangeDetailPresenter(id);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views are bound inside super.onCreate, so mExchangeButton and presenter can be used
        // only after this call.
        super.onCreate(savedInstanceState);
        setTitle(R.string.exchange_detail);
        mExchangeButton.setText(R.string.exchange_immediately);
        presenter.refresh();
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null for a missing key, and that null is passed on to the
        // presenter.
        this.id = bundle.getString("id");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_exchange_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states cover the scroll view root, not the whole screen, so the
        // title bar stays usable.
        return ButterKnife.findById(this, R.id.sv_exchange_detail_root);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        // Every SingleText posted on the bus reloads the detail, whatever its text. bindUntilEvent
        // ends the subscription at DESTROY, so a destroyed activity is never refreshed.
        RxEventBus.getInstance().observe(SingleText.class)
                .compose(RxTransformers.<SingleText>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<SingleText>() {
                    @Override
                    public void onSuccessEvent(SingleText data) {
                        onRefreshEvent(data);
                    }

                    public void onRefreshEvent(SingleText data) {
                        presenter.refresh();
                    }
                });
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    @Override
    public void showData(GoodsDetailResultEntity entity) {
        // With no detail in the response nothing is filled in, the views keep their old content
        // and no exchange listener is attached.
        if (null != entity.detail) {
            GoodsDetailResultEntity.GoodsDetailEntity detail = entity.detail;
            FrescoHelper.loadImage(mIconView, detail.icon);
            mGoodsNameTextView.setText(detail.title);
            // The price and the remaining count are formatted through string resources, so the
            // text on screen depends on those formats.
            mGoodsPriceTextView.setText(ResourceUtil.getFormattedString(R.string.goods_price_format, detail.need));
            mGoodsRemainderTextView.setText(ResourceUtil.getFormattedString(R.string.goods_remainder_format, detail
                    .left));
            mGoodsDescTextView.setText(detail.content);
            mGoodsRuleTextView.setText(detail.rule);

            // A new listener is built on each successful load and replaces the previous one, so
            // the button always works with the latest need and left values.
            goodsExchangeViewController = new ExchangeClickListener(this, mExchangeButton, "兑换中心的兑换" + detail.title);
            goodsExchangeViewController.setGoods(detail.id, detail.need, detail.left);
        }
    }

    @Override
    protected void showLoading(String msg) {
        // The bottom exchange bar is hidden while loading, so the button can't be pressed before a
        // detail has been bound.
        super.showLoading(msg);
        ViewUtils.setViewVisible(mBottomExchangeView, false);
    }

    @Override
    public void hideLoading() {
        // The bar comes back when loading ends, even if the response had no detail to show.
        super.hideLoading();
        ViewUtils.setViewVisible(mBottomExchangeView, true);
    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Retrying after an error runs the same refresh as the first load.
        presenter.refresh();
    }
}
