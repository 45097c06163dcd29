/*
 * Shows a won skin prize, with its name, remote picture and expiry, and collects the QQ number it
 * is delivered to. newInstance puts the SkinLotteryEntity in the arguments and onCreate reads it.
 * onViewCreated attaches a presenter, binds the views, prefills the QQ field for a logged-in user
 * and wires the submit button and checkbox. A valid submit calls submitLottery with the entity id,
 * the number and a check flag. Results arrive as SortHolder events on the shared RxEventBus, which
 * show a toast and dismiss the dialog.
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
 * 功能: 皮肤抽奖中的对话框
 */
public class SkinWinningDialogFragment extends BaseDialogFragment implements WinPrizeContract.IView {

    /**
     * Key shared by newInstance and onCreate for the lottery entity in the arguments.
     */
    private static final String KEY_LOTTERY_DATA = "extra_lottery_data";
    private TextView mSkinNameTextView;
    private TextView mDescTextView;
    private SimpleDraweeView mSkinPicSimpleDraweeView;
    private EditText mQQNumberEditText;
    private Button mSubmitButton;
    private WinPrizeContract.Presenter presenter;
    private SkinLotteryEntity skinLotteryEntity;
    private String userQQ;
    private ImageView imageCheck;
    /**
     * Mirrors imageCheck's selected state and starts true, so the first submit sends flag "1"
     * unless the user unchecks it.
     */
    private boolean isSelected = true;
    /**
     * Check flag for submitLottery, recomputed from imageCheck on each valid submit: "1" when
     * selected, "0" otherwise.
     */
    private String flag = "0";

    public static SkinWinningDialogFragment newInstance(SkinLotteryEntity lotteryEntity) {
        SkinWinningDialogFragment fragment = new SkinWinningDialogFragment();
        Bundle bundle = new Bundle();
        // Not cancelable by back key or outside touch; the result handler's dismiss() closes it.
        fragment.setCancelable(false);
        bundle.putSerializable(KEY_LOTTERY_DATA, lotteryEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entity stored by newInstance; its fields fill the texts and its id is sent on
        // submit.
        skinLotteryEntity = (SkinLotteryEntity) getArguments().getSerializable(KEY_LOTTERY_DATA);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter per created view, attached before any click listener exists.
        presenter = new WinPrizePresenter();
        presenter.attachView(this);
        // The stored QQ is read only for a logged-in user; otherwise userQQ stays null and no
        // prefill happens.
        if (UserManager.getInstance().isLogin()) {
            userQQ = UserManager.getInstance().getUserStoreInfo().qq;
        }

        mSkinNameTextView = ButterKnife.findById(view, R.id.text_dialog_skin_winning_name);
        mSkinPicSimpleDraweeView = ButterKnife.findById(view, R.id.sdv_dialog_skin_winning_pic);
        mDescTextView = ButterKnife.findById(view, R.id.text_dialog_skin_winning_desc);
        mQQNumberEditText = ButterKnife.findById(view, R.id.edit_dialog_skin_winning_qq);
        mSubmitButton = ButterKnife.findById(view, R.id.btn_dialog_skin_winning_submit);
        imageCheck = ButterKnife.findById(view, R.id.image_check);
        imageCheck.setSelected(isSelected);
        // "0" means no QQ number and becomes an empty field. Otherwise the number is set and the
        // caret moved after its last character, e.g. index 5 for "12345".
        if (userQQ != null) {
            if (userQQ.equals("0")) {
                userQQ = "";
            }
            mQQNumberEditText.setText(userQQ);//qq
            Editable editable = mQQNumberEditText.getText();
            int length = editable.length();
            Selection.setSelection(editable, length);
        }

        RxViewUtil.throttleClicks(mSubmitButton, new Action1() {
            @Override
            public void call(Object o) {
                // In order: an empty field stops silently; fewer than 5 characters or a leading
                // "0" shows a toast and stops. Only then is the flag taken from imageCheck and the
                // network checked, so "12345" with the box checked is sent with flag "1".
                String qq = mQQNumberEditText.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                } else {
                    if (qq.length() < 5) {
                        ToastUtils.show(getContext(), "qq号码不能少于5位数");
                        return;
                    }
                    if (qq.startsWith("0")) {
                        ToastUtils.show(getContext(), "请填写正确的QQ号");
                        return;
                    }
                    if (imageCheck.isSelected()) {
                        flag = "1";
                    } else {
                        flag = "0";
                    }
                    // Offline, only a toast is shown and no request is made.
                    boolean networkConnected = NetworkUtils.isNetworkConnected(getContext());
                    if (networkConnected) {
                        presenter.submitLottery(skinLotteryEntity.id, qq, flag);
                    } else {
                        ToastUtils.show(getActivity(), "当前没有网络，请检查您的网络连接");
                    }
                }
            }
        });


        // Each throttled click flips isSelected and applies it, keeping the view state that the
        // submit reads in step with the field.
        RxViewUtil.throttleClicks(imageCheck, new Action1() {
            @Override
            public void call(Object o) {
                isSelected = !isSelected;
                imageCheck.setSelected(isSelected);
            }
        });


        // Called after all views are bound, because setData writes into them.
        setData(skinLotteryEntity);
        onRxEvent();
    }

    /**
     * 监听提交结果
     */
    private void onRxEvent() {
        // Any SortHolder posted on the bus while subscribed lands here: 0 means success, 1
        // failure, 2 an expired prize, and any other value shows no toast. Every event dismisses
        // the dialog. The subscription is handed to the base dialog's unsubscribeOnDestroyView.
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
     * A null model leaves the inflated texts and image unchanged. Otherwise the prize name is set
     * and prizeIcon is loaded into the drawee view.
     */
    public void setData(SkinLotteryEntity model) {
        if (model != null) {
            mSkinNameTextView.setText(model.prizeName);
            FrescoHelper.loadImage(mSkinPicSimpleDraweeView, model.prizeIcon);
            // The description changes only when prizeExpire is non-empty. spanAll colors every
            // match of the expiry text and of the fixed Q-coin delivery phrase in the formatted
            // string.
            if (StringUtils.isNotEmpty((CharSequence) model.prizeExpire)) {
                final Spanny spanny = new Spanny(ResourceUtil.getFormattedString(R.string.skin_winning_description, model.prizeExpire))
                        .spanAll(model.prizeExpire, new Spanny.GetSpan() {
                            @Override
                            public Object getSpan() {
                                return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                            }
                        });
                spanny.spanAll("以Q币的形式发送到您填写的QQ账号下", new Spanny.GetSpan() {
                    @Override
                    public Object getSpan() {
                        return new ForegroundColorSpan(Color.parseColor("#d05a5a"));
                    }
                });
                mDescTextView.setText(spanny);
            }
        }
    }


    @Override
    protected float getWidthPercent() {
        return 0.85f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_skin_lottery_winning;
    }


    @Override
    public Context getCurrentContext() {
        // Context reported to the presenter through IView; it is null while detached.
        return getContext();
    }

    @Override
    public void onDestroy() {
        // Ends the presenter, if onViewCreated made one, before the base class tears down.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }
}
