/*
 * Shows one treasure named by the "id" extra, with its icon, title, a progress bar built from need
 * and the current quantity, the remaining count, its status, and the user's own numbers in a grid.
 * TreasureDetailPresenter loads the data and calls back showDetail, showMyTreasureNum and
 * showTreasureWinner; this class leaves the winner callback empty, and PastTreasureDetailActivity
 * fills it. A TreasureClickListener drives the join button. A TreasureChangedEvent on the bus
 * triggers a full refresh until the activity is destroyed. Showing the loading view hides the
 * bottom action view, and hiding it shows that view again.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.store.action.TreasureClickListener;
import com.sj4399.gamehelper.wzry.event.TreasureChangedEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureWinnerEntity;
import com.sj4399.gamehelper.wzry.utils.AccountOfflineHandler;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

@Router("treasure_detail")
public class TreasureDetailActivity extends MvpActivity<TreasureDetailContract.TreasureDetailBasePresenter>
        implements TreasureDetailContract.IView {
    private static final String TAG = "TreasureDetailActivity";
    /**
     * Grid column count; each column gets screen width / 4 pixels, for example 1080 / 4 = 270.
     */
    public static final int NUM_COLUMN = 4;
    /**
     * Read from the "id" extra; both this class and PastTreasureDetailActivity pass it to their
     * presenter.
     */
    protected String treasureId;
    @BindView(R.id.sdv_treasure_detail_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_treasure_detail_name)
    TextView mTitleTextView;
    @BindView(R.id.progressbar_treasure_detail_quantity)
    ProgressBar mQuantityProgressBar;
    @BindView(R.id.text_treasure_detail_total_number)
    TextView mTotalQuantityTextView;
    @BindView(R.id.text_treasure_detail_remainder_number)
    TextView mRemainderQuantityTextView;
    @BindView(R.id.text_treasure_detail_status)
    TextView mStatusTextView;
    @BindView(R.id.grid_treasure_detail_numbers)
    GridLayout mMyTreasureGrid;
    @BindView(R.id.text_treasure_detail_number_status)
    TextView mCodeStatusTextView;
    @BindView(R.id.btn_exchange_detail_goods_convert)
    Button mTreasureImmediateButton;
    @BindView(R.id.view_treasure_detail_bottom)
    View mBottomTreasureView;
    @BindView(R.id.text_treasure_detail_not_join)
    TextView mNotJoinTextView;
    @BindView(R.id.divider_treasure_detail_winner)
    View mWinnerDividerView;
    @BindView(R.id.llayout_treasure_detail_winner)
    LinearLayout mWinnerLayout;
    /**
     * Shared with PastTreasureDetailActivity, which sets the lucky code on it.
     */
    protected MyTreasureNumberAdapter adapter;
    TreasureClickListener treasureViewController;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getString returns null when no "id" extra was passed.
        treasureId = extras.getString("id");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.treasure_detail);

        mTreasureImmediateButton.setText(R.string.treasure_immediately);
        // From here the controller owns the button's behavior; showDetail hands it each loaded
        // treasure.
        treasureViewController = new TreasureClickListener(this, mTreasureImmediateButton,
                ResourceUtil.getString(R.string.treasure_detail), this);

        // Integer division, so any leftover pixels are dropped from the column width.
        mMyTreasureGrid.setColumnWidth(DimenUtils.getScreenWidth(this) / NUM_COLUMN);
        // Created before refresh so the data callbacks always find a non-null adapter.
        adapter = new MyTreasureNumberAdapter(this);
        presenter.refresh();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_treasure_detail;
    }

    @Override
    protected TreasureDetailContract.TreasureDetailBasePresenter createPresenter() {
        return new TreasureDetailPresenter(treasureId);
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading and error views cover the scroll content view instead of the whole window.
        return ButterKnife.findById(this, R.id.nsv_treasure_detail_content);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        RxEventBus.getInstance().observe(TreasureChangedEvent.class)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new RxEventSubscriber<TreasureChangedEvent>() {
                    @Override
                    public void onSuccessEvent(TreasureChangedEvent obj) {
                        reload(obj);
                    }

                    public void reload(TreasureChangedEvent obj) {
                        // Any treasure change reloads the whole screen rather than patching single
                        // fields.
                        presenter.refresh();
                    }
                });
        AccountOfflineHandler.subscribeAccountOffline(lifecycleSubject, this);
    }

    @Override
    protected void showLoading(String hintView) {
        super.showLoading(hintView);
        // The bottom bar stays hidden while content loads.
        mBottomTreasureView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The bar reappears when loading ends; PastTreasureDetailActivity hides it again for
        // finished treasures.
        mBottomTreasureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDetail(TreasureGoodsEntity detail) {
        // A null detail leaves whatever was shown before unchanged.
        if (detail != null) {
            Logger.log(TAG, detail.toString());

            /*设置兑换状态View*/
            treasureViewController.setTreasure(detail);

            FrescoHelper.loadImage(mIconView, detail.icon);
            mTitleTextView.setText(detail.title);

            /*设置进度条*/
            mQuantityProgressBar.setMax(detail.need);
            mQuantityProgressBar.setProgress(detail.getCurrentQuantity());

            mTotalQuantityTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_detail_need_format, detail.need));
            // The remaining-count sentence colors the text of detail.left blue.
            Spanny spanny = new Spanny(ResourceUtil.getFormattedString(R.string.treasure_detail_remainder_format, detail.left))
                    .spanAll(String.valueOf(detail.left), new Spanny.GetSpan() {
                        @Override
                        public Object getSpan() {
                            return new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue));
                        }
                    });
            mRemainderQuantityTextView.setText(spanny);

            // Called last so subclasses can override the status display after the shared fields
            // are filled.
            refreshStatus(detail.status);
        }
    }

    protected void refreshStatus(int status) {
        // Status 0 shows "进行中" (in progress) and any other value "揭晓中" (revealing); in both cases
        // the code status reads pending.
        if (status == 0) {
            mStatusTextView.setText("进行中");
        } else {
            mStatusTextView.setText("揭晓中");

        }
        mCodeStatusTextView.setText(ResourceUtil.getFormattedString(R.string.treasure_detail_code_status, "待揭晓"));
        mStatusTextView.setBackgroundResource(R.drawable.btn_orange_corner4_normal);
    }

    @Override
    public void showMyTreasureNum(List<String> numbers) {
        // A null or empty list shows the "not joined" text in place of the grid.
        if (numbers == null || numbers.isEmpty()) {
            mNotJoinTextView.setVisibility(View.VISIBLE);
            mMyTreasureGrid.setVisibility(View.GONE);
        } else {
            adapter.replaceAll(numbers);
            // The adapter is set again after replaceAll so the grid is rebuilt with the new
            // numbers.
            mMyTreasureGrid.setAdapter(adapter);
            mMyTreasureGrid.setVisibility(View.VISIBLE);
            mNotJoinTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTreasureWinner(TreasureWinnerEntity winner, List<String> luckyCodes) {

    }

    @Override
    public void onReloadWhenError() {
        super.onReloadWhenError();
        // Retrying from the error view reloads all data.
        presenter.refresh();
    }
}
