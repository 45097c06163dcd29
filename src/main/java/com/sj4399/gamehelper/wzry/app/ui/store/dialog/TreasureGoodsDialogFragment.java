/*
 * Shows one treasure draw item passed in as a Serializable under key data: its icon, title, a
 * current/need count with progress bar, a quantity chooser and the coin cost. The chosen quantity
 * lives only as the text of mChooseNumberTextView; minus and plus parse it, clamp it, write it
 * back and recompute the price as coin times quantity. Confirm sends the item id and that text to
 * the welfare center service. A response refreshes the user's store info and posts
 * TreasureChangedEvent, and the dialog closes on success and on error, while isClickSureButton
 * blocks Cancel until the request answers.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureCountEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.event.TreasureChangedEvent;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 *
 * 福利中心--夺宝商品弹窗
 *
 */

public class TreasureGoodsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.sdv_dialog_treasure_icon)
    SimpleDraweeView mIconView;
    @BindView(R.id.text_dialog_treasure_title)
    TextView mTitleTextView;
    @BindView(R.id.text_dialog_treasure_quantity)
    TextView mQuantityView;
    @BindView(R.id.progressbar_dialog_treasure_quantity)
    ProgressBar mQuantityProgress;
    @BindView(R.id.text_dialog_treasure_choose_number)
    TextView mChooseNumberTextView;
    @BindView(R.id.text_dialog_treasure_price)
    TextView mPriceTextView;
    @BindView(R.id.btn_dialog_comm_cancel)
    Button mCancelButton;
    @BindView(R.id.btn_dialog_comm_sure)
    Button mSureButton;
    @BindView(R.id.img_dialog_treasure_minus)
    ImageButton mMinusBtn;
    @BindView(R.id.img_dialog_treasure_plus)
    ImageButton mPlusBtn;

    private TreasureGoodsEntity mData;
    /**
     * False from the confirm click until the request answers; Cancel does nothing while it is
     * false. Reset in handleSubmitResult and in onError.
     */
    private boolean isClickSureButton = true;

    /**
     * The item travels in arguments as a Serializable, so TreasureGoodsEntity must stay
     * Serializable.
     */
    public static TreasureGoodsDialogFragment newInstance(TreasureGoodsEntity data) {
        TreasureGoodsDialogFragment dialog = new TreasureGoodsDialogFragment();
        Bundle data1 = new Bundle();
        data1.putSerializable("data", data);
        dialog.setArguments(data1);
        return dialog;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_treasure_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mData = (TreasureGoodsEntity) getArguments().getSerializable("data");
        FrescoHelper.loadImage(mIconView, mData.icon);
        mTitleTextView.setText(mData.title);
        // Current quantity is drawn in blue, followed by / and need, for example 40 / 100.
        Spanny span = new Spanny()
                .appendSpan(String.valueOf(mData.getCurrentQuantity()), new ForegroundColorSpan(ResourceUtil.getColor(R.color.font_color_blue)))
                .append(" / ")
                .append(String.valueOf(mData.need));
        mQuantityView.setText(span);
        // Max is need and progress is the current quantity, so 40 of 100 fills the bar to 40%.
        mQuantityProgress.setMax(mData.need);
        mQuantityProgress.setProgress(mData.getCurrentQuantity());

        // The price starts at the cost of one unit.
        setPriceData(1);
        bindQuantityViewClick();
        bindButtonsClick();
    }

    private void bindQuantityViewClick() {
        // The chooser starts at 0 when nothing is left, otherwise at 1.
        if (mData.left == 0) {
            setChooseNumber(0);
        } else {
            setChooseNumber(1);
        }
        //减号
        mMinusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lower bound is 1: from 1, index 0 is clamped back to 1.
                int index = getQuantityNumber() - 1;
                int quantity = index >= 1 ? index : 1;
                mChooseNumberTextView.setText(String.valueOf(quantity));
                setPriceData(quantity);
            }
        });

        //加号
        mPlusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = getQuantityNumber() + 1;
                // Upper bound is left: with left 3 and 3 shown, index 4 becomes 3.
                int quantity = index >= mData.left ? mData.left : index;
                mChooseNumberTextView.setText(String.valueOf(quantity));
                setPriceData(quantity);
            }

        });
    }

    /**
     * 根据用户选择的夺宝数量，设置所需金币
     *
     * @param number 数量
     */
    private void setPriceData(int number) {
        // Cost is coin times number; coin 20 and number 3 show 60 through the need_coin_amount
        // format.
        mPriceTextView.setText(ResourceUtil.getFormattedString(R.string.need_coin_amount,
                String.valueOf(mData.coin * number)));
    }

    /**
     * 设置选择数量
     *
     * @param number 数量
     */
    private void setChooseNumber(int number) {
        mChooseNumberTextView.setText(String.valueOf(number));
    }

    /**
     * 获取用户选择数量
     *
     * @return 数量
     */
    public int getQuantityNumber() {
        // Parses the chooser text. It holds an integer because it is written only by
        // setChooseNumber and the two click handlers.
        return Integer.parseInt(mChooseNumberTextView.getText().toString());
    }

    /**
     * 确定或取消按钮处理
     */
    private void bindButtonsClick() {
        // 取消按钮
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while a draw request is pending.
                if (isClickSureButton) {
                    dismiss();
                }
            }
        });

        // 确定按钮
        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickSureButton = false;
                // The quantity is sent as the trimmed displayed text, not as an int.
                final String quantity = mChooseNumberTextView.getText().toString().trim();
                ServiceLocator.getWelfareCenterService().doTreasureGoods(mData.id, quantity)
                        .compose(RxTransformers.<ResponseData<TreasureCountEntity>>getIoMainTransformer())
                        .subscribe(
                                new DialogSubscriber<ResponseData<TreasureCountEntity>>(TreasureGoodsDialogFragment.this.getContext(), "正在夺宝中...") {
                                    @Override
                                    public void onSuccess(ResponseData<TreasureCountEntity> treasureCountEntityResponseData) {
                                        handleSubmitResult(treasureCountEntityResponseData);

                                    }

                                    public void handleSubmitResult(ResponseData<TreasureCountEntity> treasureCountEntityResponseData) {
                                        // Store info is refreshed for every response, successful
                                        // or not, before the result is handled.
                                        UserManager.getInstance().refreshUserStoreInfo();

                                        if (treasureCountEntityResponseData.isSuccess()) {
                                            // The application context is used for the toast
                                            // because the fragment is dismissed right after.
                                            ToastUtils.show(WzryApplication.getContext(), ResourceUtil.getFormattedString(R.string.treasure_success_format, treasureCountEntityResponseData.getData().nums));
                                            TreasureGoodsDialogFragment.this.dismiss();
                                        } else {
                                            // A failed response goes through onError with code 0,
                                            // which toasts the message and dismisses. The flag
                                            // reset and the event below still run afterwards.
                                            onError(0, treasureCountEntityResponseData.getMessage());
                                        }

                                        isClickSureButton = true;
                                        RxEventBus.getInstance().post(new TreasureChangedEvent());
                                    }

                                    @Override
                                    public void onError(int code, String msg) {
                                        // When DialogSubscriber itself calls onError rather than
                                        // handleSubmitResult, the store refresh and
                                        // TreasureChangedEvent are skipped; the dialog still
                                        // closes and the flag is reset.
                                        super.onError(code, msg);
                                        ToastUtils.show(WzryApplication.getContext(), "夺宝失败," + msg);
                                        isClickSureButton = true;
                                        TreasureGoodsDialogFragment.this.dismiss();
                                    }
                                });
            }
        });
    }
}
