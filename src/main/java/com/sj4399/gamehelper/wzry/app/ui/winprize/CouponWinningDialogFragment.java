/*
 * Shows a coupon prize won in a lottery and collects the QQ number it is sent to. newInstance
 * stores the SkinLotteryEntity in the arguments and onCreate reads it back. onViewCreated creates
 * the presenter, binds the views and prefills the QQ field for a logged-in user. It then wires the
 * checkbox and submit button, fills the texts through setData and subscribes to SortHolder events.
 * A valid submit goes to submitLottery; a later SortHolder on the shared RxEventBus shows a toast
 * and dismisses the dialog, and onDestroy releases the presenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Selection;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.Spanny;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.SortHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/***
 * 功能: 抽奖中优惠券对话框
 */
public class CouponWinningDialogFragment extends BaseDialogFragment implements WinPrizeContract.IView {

    /**
     * Bundle key under which newInstance stores the entity and onCreate reads it back; both sides
     * must use this same key.
     */
    private static final String KEY_LOTTERY_DATA = "extra_lottery_data";
    private TextView mSkinWinningTitle;
    private TextView mDescTextView;
    private SimpleDraweeView mSkinPicSimpleDraweeView;
    private EditText mQQNumberEditText;
    private Button mSubmitButton;
    private WinPrizeContract.Presenter presenter;
    /**
     * Context kept from onAttach; setData uses it to load the local image, and the leading-zero
     * toast uses it.
     */
    private Context mContext;
    private SkinLotteryEntity skinLotteryEntity;
    private String userQQ;
    private ImageView imageCheck;
    /**
     * Mirrors the selected state of imageCheck. It starts true, so the checkbox is shown checked
     * and a submit sends flag "1" unless the user clears it.
     */
    private boolean isSelected = true;
    /**
     * Check flag passed to submitLottery. Each valid submit rewrites it from imageCheck: "1" when
     * selected, "0" otherwise.
     */
    private String flag = "0";

    public static CouponWinningDialogFragment newInstance(SkinLotteryEntity lottery) {
        CouponWinningDialogFragment fragment = new CouponWinningDialogFragment();
        Bundle bundle = new Bundle();
        // Not cancelable, so the back key and outside touches do not close it; the result
        // handler's dismiss() does.
        fragment.setCancelable(false);
        bundle.putSerializable(KEY_LOTTERY_DATA, lottery);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity stored by newInstance; setData uses it for the texts and the submit uses its
        // id.
        skinLotteryEntity = (SkinLotteryEntity) getArguments().getSerializable(KEY_LOTTERY_DATA);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created and attached each time the view is built, before the buttons
        // are wired, so a click always finds one.
        presenter = new WinPrizePresenter();
        presenter.attachView(this);
        // Only a logged-in user gets a prefill. Missing store info becomes "0", which the code
        // below treats like an absent QQ number.
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().getUserStoreInfo() != null) {
                userQQ = UserManager.getInstance().getUserStoreInfo().qq;
            } else {
                userQQ = "0";
            }

        }

        mSkinWinningTitle = ButterKnife.findById(view, R.id.skin_winning_title);
        mSkinPicSimpleDraweeView = ButterKnife.findById(view, R.id.sdv_dialog_skin_winning_pic);
        mDescTextView = ButterKnife.findById(view, R.id.text_dialog_skin_winning_desc);
        mQQNumberEditText = ButterKnife.findById(view, R.id.edit_dialog_skin_winning_qq);
        mSubmitButton = ButterKnife.findById(view, R.id.btn_dialog_skin_winning_submit);
        imageCheck = ButterKnife.findById(view, R.id.image_check);
        imageCheck.setSelected(isSelected);
        // When not logged in, userQQ stays null and the field is left alone. "0" becomes an empty
        // field; any other value such as "12345" is set and the caret placed at index 5, after the
        // last character.
        if (userQQ != null) {
            if (userQQ.equals("0")) {
                userQQ = "";
            }
            mQQNumberEditText.setText(userQQ);//qq
            Editable editable = mQQNumberEditText.getText();
            int length = editable.length();
            Selection.setSelection(editable, length);
        }
        // Each throttled click flips isSelected and pushes it to the view, so the field and
        // imageCheck.isSelected(), which the submit reads, stay equal.
        RxViewUtil.throttleClicks(imageCheck, new Action1() {
            @Override
            public void call(Object o) {
                isSelected = !isSelected;
                imageCheck.setSelected(isSelected);
            }
        });


        RxViewUtil.throttleClicks(mSubmitButton, new Action1() {
            @Override
            public void call(Object o) {
                // The checks run in order. An empty field ends the click with no message and no
                // request. "1234" (under 5 characters) and "01234" (leading zero) each show a
                // toast and stop, while "12345" goes on to the flag and network steps.
                String qq = mQQNumberEditText.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                } else {
                    if (qq.length() < 5) {
                        ToastUtils.show(getContext(), "qq号码不能少于5位数");
                        return;
                    }
                    if (qq.startsWith("0")) {
                        ToastUtils.show(mContext, "请填写正确的QQ号");
                        return;
                    }
                    if (imageCheck.isSelected()) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                    // With no connection only a toast is shown; nothing is queued, so the user
                    // must tap again.
                    boolean networkConnected = NetworkUtils.isNetworkConnected(getContext());
                    if (networkConnected) {
                        presenter.submitLottery(skinLotteryEntity.id, qq, flag);
                    } else {
                        ToastUtils.show(getActivity(), "当前没有网络，请检查您的网络连接");
                    }
                }
            }
        });

        // Runs after every findById, since setData writes into the bound views.
        setData(skinLotteryEntity);
        onRxEvent();
    }

    /**
     * 监听提交结果
     */
    private void onRxEvent() {
        // Handles any SortHolder posted on the shared bus while subscribed, not only the answer to
        // this dialog's request; the subscription goes to the base dialog's
        // unsubscribeOnDestroyView. sort 0, 1 and 2 give success, failure and expired-prize
        // toasts, and any other value shows nothing. Every event dismisses the dialog.
        unsubscribeOnDestroyView(RxEventBus.getInstance().subscribe2(SortHolder.class, new RxEventSubscriber<SortHolder>() {
            @Override
            public void onSuccessEvent(SortHolder event) {
                switch (event.sort) {
                    case 0:
                        ToastUtils.show(getContext(), "提交成功");
                        break;
                    case 1:
                        ToastUtils.show(getContext(), "提交失败");
                        break;
                    case 2:
                        ToastUtils.show(getContext(), "奖品已过期，无法提交");
                        break;
                    default:
                        break;
                }
                dismiss();
            }
        }));
    }


    /**
     * A null model leaves the layout as inflated. The picture always comes from the local
     * bg_dianquan drawable, not from the entity.
     */
    public void setData(SkinLotteryEntity model) {
        if (model != null) {
            FrescoHelper.loadResImage(mContext, mSkinPicSimpleDraweeView, R.drawable.bg_dianquan);
            // The title is formatted with model.nums, then every occurrence of that text in the
            // result gets the highlight color; with nums "10", each "10" in the title is colored.
            final Spanny spanny = new Spanny(ResourceUtil.getFormattedString(R.string.coupon_winning_title, model.nums))
                    .spanAll(model.nums, new Spanny.GetSpan() {
                        @Override
                        public Object getSpan() {
                            return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                        }
                    });
            mSkinWinningTitle.setText(spanny);

            // The description is replaced only when prizeExpire is non-empty. The expiry text and
            // the fixed Q-coin delivery phrase are colored wherever spanAll finds them in the
            // formatted string.
            if (StringUtils.isNotEmpty((CharSequence) model.prizeExpire)) {
                final Spanny spann = new Spanny(ResourceUtil.getFormattedString(R.string.skin_winning_description, model.prizeExpire))
                        .spanAll(model.prizeExpire, new Spanny.GetSpan() {
                            @Override
                            public Object getSpan() {
                                return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                            }
                        });

                spann.spanAll("以Q币的形式发送到您填写的QQ账号下", new Spanny.GetSpan() {
                    @Override
                    public Object getSpan() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                mDescTextView.setText(spann);
            }
        }
    }


    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_coupon_lottery_winning;
    }


    @Override
    public Context getCurrentContext() {
        // Passes the fragment's context to the presenter through IView; Fragment.getContext()
        // returns null while the fragment is not attached.
        return getContext();
    }


    @Override
    public void onDestroy() {
        // The presenter ends its requests and is detached before super.onDestroy, so it holds no
        // view after the dialog is gone.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }
}
