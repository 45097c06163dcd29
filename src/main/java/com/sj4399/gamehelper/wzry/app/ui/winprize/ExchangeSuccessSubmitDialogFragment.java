/*
 * Asks for a QQ number after a skin exchange succeeded and submits it for that exchange.
 * newInstance puts the SkinExchangeResultEntity in the arguments and onCreate reads it.
 * onViewCreated binds the title and QQ field, prefills the field for a logged-in user and wires
 * the submit button to submitExchange. SortHolder events on the shared RxEventBus show a toast,
 * trigger a refresh event on success and dismiss the dialog. The presenter lives from
 * onViewCreated until onDestroy.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.rx.bus.RxEventSubscriber;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.event.ExchangeRecordRefreshEvent;
import com.sj4399.gamehelper.wzry.event.SortHolder;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

/***
 * 功能: 兑换成功后提交QQ号的对话框
 */
public class ExchangeSuccessSubmitDialogFragment extends BaseDialogFragment implements WinPrizeContract.IView {

    /**
     * Bundle key shared by newInstance and onCreate for the exchange result entity.
     */
    private static final String KEY_LOTTERY_DATA = "extra_lottery_data";
    private EditText mQQNumberEditText;
    private WinPrizePresenter presenter;
    private Button submitBtn;
    private TextView title;
    private String userQQ;
    private SkinExchangeResultEntity entity;

    public static ExchangeSuccessSubmitDialogFragment newInstance(SkinExchangeResultEntity lottery) {
        ExchangeSuccessSubmitDialogFragment fragment = new ExchangeSuccessSubmitDialogFragment();
        Bundle bundle = new Bundle();
        // Back key and outside touches cannot close this dialog; the result handler's dismiss()
        // does.
        fragment.setCancelable(false);
        bundle.putSerializable(KEY_LOTTERY_DATA, lottery);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (SkinExchangeResultEntity) getArguments().getSerializable(KEY_LOTTERY_DATA);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built and attached before the submit button is wired, so submitExchange
        // has an attached view to report to.
        presenter = new WinPrizePresenter();
        presenter.attachView(this);

        title = ButterKnife.findById(view, R.id.exchange_suceess_title);
        mQQNumberEditText = (EditText) ButterKnife.findById(view, R.id.edit_dialog_skin_winning_qq);
        // Only a logged-in user's stored QQ is prefilled; otherwise userQQ stays null and the
        // field keeps its layout text.
        if (UserManager.getInstance().isLogin()) {
            userQQ = UserManager.getInstance().getUserStoreInfo().qq;
        }
        submitBtn = ButterKnife.findById(view, R.id.btn_dialog_skin_winning_submit);
        // Without an entity the title keeps the layout's text.
        if (null != entity) {
            title.setText(entity.title);
        }
        // "0" stands for no QQ number and yields an empty field. Any other value is set with the
        // caret after its last character.
        if (userQQ != null) {
            if (userQQ.equals("0")) {
                userQQ = "";
            }
            mQQNumberEditText.setText(userQQ);//qq
            Editable editable = mQQNumberEditText.getText();
            int length = editable.length();
            Selection.setSelection(editable, length);
        }
        RxViewUtil.throttleClicks(submitBtn, new Action1() {
            @Override
            public void call(Object o) {
                // An empty field gets its own toast here, and there is no network check and no
                // flag. A value of at least 5 characters that does not start with "0", such as
                // "12345", goes straight to submitExchange with the entity id.
                String qq = mQQNumberEditText.getText().toString();
                if (StringUtils.isEmpty(qq)) {
                    ToastUtils.show(getContext(), "QQ号码不能为空");
                } else {
                    if (qq.length() < 5) {
                        ToastUtils.show(getContext(), "qq号码不能少于5位数");
                        return;
                    }
                    if (qq.startsWith("0")) {
                        ToastUtils.show(getContext(), "请填写正确的QQ号");
                    } else {
                        presenter.submitExchange(entity.id, qq);
                    }
                }
            }
        });

        onRxEvent();
    }

    /**
     * 监听提交结果
     */
    private void onRxEvent() {
        // Reacts to every SortHolder on the bus while subscribed: 0 means success, 1 failure, 2 an
        // expired prize, and any other value shows no toast. Each event ends with dismiss().
        unsubscribeOnDestroyView(RxEventBus.getInstance().subscribe2(SortHolder.class, new RxEventSubscriber<SortHolder>() {
            @Override
            public void onSuccessEvent(SortHolder event) {
                switch (event.sort) {
                    case 0:
                        ToastUtils.show(getContext(), "提交成功");
                        // Only a success is announced further, as an ExchangeRecordRefreshEvent
                        // for other listeners.
                        RxEventBus.getInstance().post(new ExchangeRecordRefreshEvent());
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

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_exchange_success_submit;
    }


    @Override
    public Context getCurrentContext() {
        // Context given to the presenter through IView; it is null while the fragment is detached.
        return getContext();
    }


    @Override
    public void onDestroy() {
        // Releases the presenter only if onViewCreated created it, before the base teardown runs.
        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
        super.onDestroy();
    }
}
