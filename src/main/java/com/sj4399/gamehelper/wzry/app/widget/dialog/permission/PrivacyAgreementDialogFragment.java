/*
 * Presents the user agreement and privacy policy and asks the user to accept or decline. Two text
 * links open the respective documents through AppRouter.openWeb with a page title and leave the
 * dialog showing. The accept and decline buttons dismiss the dialog and then report the choice
 * through OnDialogClickListener.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.content.DialogInterface;
import android.view.View;

import butterknife.OnClick;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.router.AppRouter;

/**
 *  协议和隐私政策
 */
public class PrivacyAgreementDialogFragment extends BaseDialogFragment {


    public interface OnDialogClickListener {
        void onAgreed(DialogInterface dialog);
        void onNoAgreed(DialogInterface dialog);
    }

    private OnDialogClickListener mListener;

    public static PrivacyAgreementDialogFragment newInstance() {
        PrivacyAgreementDialogFragment fragment = new PrivacyAgreementDialogFragment();
        return fragment;
    }

    @Override
    protected float getWidthPercent() {
        return 0.92f;
    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_agreenment_layout;
    }

    /**
     * One handler serves all four views; each click is routed here and the switch picks the action
     * by id.
     */
    @OnClick({R.id.agreenment_dialog_agreed_btn, R.id.agreenment_dialog_no_btn, R.id.agreement_dialog_user_tv, R.id.agreement_dialog_privacy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_dialog_user_tv:
                // Opening a document does not dismiss, so the dialog stays showing.
                AppRouter.openWeb(getContext(),"http://app.example/news/common/1_agreement.html","用户协议");
                break;
            case R.id.agreement_dialog_privacy_tv:
                AppRouter.openWeb(getContext(),"http://app.example/news/common/1_privacy.html","隐私政策");
                break;
            case R.id.agreenment_dialog_agreed_btn:
                // Dismissed before the callback; with no listener the choice is not reported.
                dismiss();
                if (mListener != null) {
                    mListener.onAgreed(getDialog());
                }
                break;
            case R.id.agreenment_dialog_no_btn:
                dismiss();
                if (mListener != null) {
                    mListener.onNoAgreed(getDialog());
                }
                break;
        }
    }
}
