/*
 * Shows a dialog for editing the user's delivery receipt info (name, phone, QQ, address),
 * prefilled from the store info cached by UserManager. onViewCreated reads the caller tag from
 * arguments, fills the fields, attaches filters and validators, then wires throttled clicks.
 * Submit runs the ValidationGroup and, if it passes, sends the four field values through the
 * welfare center service. A successful response toasts, posts AddressInfoChangedEvent, records
 * analytics labelled with the caller tag and dismisses. The pending request's Subscription is kept
 * so onDestroy can cancel it.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.app.widget.text.TextLengthLimitWatcher;
import com.sj4399.gamehelper.wzry.data.model.welfare.AddressInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.event.AddressInfoChangedEvent;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.validate.RuleBasedViewValidator;
import com.sj4399.gamehelper.wzry.utils.validate.ValidationGroup;
import com.sj4399.gamehelper.wzry.utils.validate.textfilter.TextFilter;
import com.sj4399.gamehelper.wzry.utils.validate.textfilter.rule.FileNameRule;
import com.sj4399.gamehelper.wzry.utils.validate.validators.AddressValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.EmptyValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.NameValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.PhoneValidator;
import com.sj4399.gamehelper.wzry.utils.validate.validators.QqValidator;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 类描述：修改用户收货地址信息的弹窗
 *
 */
public class ReceiptinfoDialogFragment extends BaseDialogFragment {
    private static final String TAG = "ReceiptinfoDialogFragment";
    /**
     * Captured in onViewCreated and used as the analytics context in the submit callbacks.
     */
    private Context context;

    @BindView(R.id.edit_dialog_receipt_name)
    EditText mNameEditText;
    @BindView(R.id.edit_dialog_receipt_phone)
    EditText mPhoneEditText;
    @BindView(R.id.edit_dialog_receipt_qq)
    EditText mQQEditText;
    @BindView(R.id.edit_dialog_receipt_address)
    EditText mAddressEditText;
    @BindView(R.id.btn_dialog_receipt_submit)
    Button mSubmitButton;

    @BindView(R.id.img_dialog_close)
    ImageView mCloseBtn;
    /**
     * Holds the in-flight setAddressInfo request; onDestroy unsubscribes it so the callbacks,
     * which touch views and dismiss the dialog, do not run after destruction.
     */
    Subscription subscription;

    /**
     * Caller tag read from arguments and prefixed to each analytics label, so a tag X is recorded
     * as X提交成功 on success or X提交失败 on failure.
     */
    private String beFrom;
    private static final String EXTRA_FROM = "extra_befrom";
    /**
     * Consulted by the submit click; created in onViewCreated before initValidate adds to it.
     */
    private ValidationGroup form;

    /**
     * 工厂方法
     */
    public static ReceiptinfoDialogFragment newInstance(Context mContext, String the) {
        ReceiptinfoDialogFragment fragment = new ReceiptinfoDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_FROM, the);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the host activity's window, not the dialog's, to keep the soft keyboard hidden each
        // time the fragment resumes.
        getActivity().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments exist when the fragment was built through newInstance; views are already bound
        // at this point.
        beFrom = getArguments().getString(EXTRA_FROM);
        context = getContext();
        // Must exist before initValidate, which adds to it, and before the submit listener can
        // fire.
        form = new ValidationGroup();

        // Prefill runs before initValidate, so the prefilled text is not passed through the input
        // filters, and the length watchers are not yet attached.
        initData();
        initValidate();

        RxViewUtil.throttleClicks(mSubmitButton, new Action1() {
            @Override
            public void call(Object o) {
                // Submission goes ahead only when every validator in form passes; initValidate
                // decides which ones are registered.
                if (form.validateAll()) {
                    doSubmit();
                }
            }
        });

        RxViewUtil.throttleClicks(mCloseBtn, new Action1() {
            @Override
            public void call(Object o) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_receipt_info;
    }

    @Override
    protected float getWidthPercent() {
        return 0.85f;
    }

    /**
     * 初始化用户默认的收货地址信息,若收货地址中没有qq号，则qq号带出用户信息中的qq号
     */
    private void initData() {
        // When the store info or its address is null, all four fields stay empty.
        UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
        if (userStoreInfoEntity != null && userStoreInfoEntity.address != null) {
            AddressInfoEntity addressinfo = userStoreInfoEntity.address;

            mNameEditText.setText(addressinfo.name);
            mPhoneEditText.setText(addressinfo.phone);
            // An address without a QQ falls back to the QQ on the user profile.
            if (StringUtils.isEmpty(addressinfo.qq)) {
                String getuserqq = UserManager.getInstance().getUserEntity().getQQ();
                // The profile reports an unset QQ with the literal 未填写, which is replaced by an
                // empty field so the QQ empty rule can flag it.
                getuserqq = getuserqq.equals("未填写") ? "": getuserqq;
                mQQEditText.setText(getuserqq);
            } else {
                mQQEditText.setText(addressinfo.qq);
            }
            mAddressEditText.setText(addressinfo.address);

        }
    }

    private void initValidate() {
        // One filter built from FileNameRule is shared by the name and address fields.
        TextFilter filter = new TextFilter.Builder()
                .addRule(new FileNameRule()).build();

        // Length watchers use a limit of 12 for the name and 300 for the address.
        mNameEditText.addTextChangedListener(new TextLengthLimitWatcher(12, mNameEditText));
        mAddressEditText.addTextChangedListener(new TextLengthLimitWatcher(300, mAddressEditText));

        mNameEditText.setFilters(filter.getFilters());
        mAddressEditText.setFilters(filter.getFilters());
        //验证名称
        RuleBasedViewValidator mNameViewValidator = new RuleBasedViewValidator(mNameEditText);
        mNameViewValidator.addRule(new EmptyValidator(getContext(), R.string.validator_name_empty));
        mNameViewValidator.addRule(new NameValidator(getContext(), R.string.validator_name));

        //验证手机号码
        RuleBasedViewValidator phoneValidator = new RuleBasedViewValidator(mPhoneEditText);
        phoneValidator.addRule(new EmptyValidator(getContext(), R.string.validator_phone_empty));
        phoneValidator.addRule(new PhoneValidator(getContext(), R.string.validator_phone));

        //验证QQ
        RuleBasedViewValidator qqValidator = new RuleBasedViewValidator(mQQEditText);
        qqValidator.addRule(new EmptyValidator(getContext(), R.string.validator_qq_empty));
        qqValidator.addRule(new QqValidator(getContext(), R.string.validator_qq));

        //验证地址
        RuleBasedViewValidator addressValidator = new RuleBasedViewValidator(mAddressEditText);
        addressValidator.addRule(new EmptyValidator(getContext(), R.string.validator_address_empty));
        addressValidator.addRule(new AddressValidator(getContext()));

        // form receives qqValidator, so validateAll on submit applies the QQ empty and QQ format
        // rules.
        form.addValidator(qqValidator);
    }

    private void doSubmit() {
        // Field texts are sent exactly as typed, without trimming.
        String name = mNameEditText.getText().toString();
        String phone = mPhoneEditText.getText().toString();
        String qq = mQQEditText.getText().toString();
        String address = mAddressEditText.getText().toString();

        // Note the AddressInfoEntity argument order: name, qq, phone, address. The request passes
        // through RxTransformers.getIoMainTransformer, and the returned Subscription is stored for
        // onDestroy.
        subscription=
                ServiceLocator.getWelfareCenterService().setAddressInfo(new AddressInfoEntity(name, qq, phone, address))
                .compose(RxTransformers.getIoMainTransformer())
                .subscribe(new DialogSubscriber<ResponseData>(getContext(),"正在提交中...") {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleSubmitResult(responseData);
                    }

                    public void handleSubmitResult(ResponseData responseData) {
                        Logger.debug(TAG, "onSuccess=" + responseData);
                        // On success, AddressInfoChangedEvent is posted for bus subscribers before
                        // the dialog closes.
                        if (responseData.isSuccess()) {
                            ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), "提交成功");
                            RxEventBus.getInstance().post(new AddressInfoChangedEvent());
                            AnalyticsManager.getInstance().trackReceiptInfoSubmit(context,beFrom+ "提交成功");
                            ReceiptinfoDialogFragment.this.dismiss();
                        } else {
                            AnalyticsManager.getInstance().trackReceiptInfoSubmit(context,beFrom +  "提交失败");
                            // A server message of exactly qq is shown as an error on the QQ field.
                            // Any other message is toasted as it is. In both cases the dialog
                            // stays open.
                            if(responseData.getMessage().equals("qq")) {
                                mQQEditText.setError("请输入合法的qq号码");
                            }else{
                                ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), responseData.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // The DialogSubscriber's own handling runs first, then the error is
                        // logged, toasted and recorded as a failure; the dialog stays open so the
                        // user can retry.
                        super.onError(code, error);
                        Logger.debug(TAG, "error=" + error);
                        ToastUtils.show(ReceiptinfoDialogFragment.this.getContext(), error);
                        AnalyticsManager.getInstance().trackReceiptInfoSubmit(context,beFrom + "提交失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Null when no submit was made; cleared after unsubscribing so a later call is harmless.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }
}
