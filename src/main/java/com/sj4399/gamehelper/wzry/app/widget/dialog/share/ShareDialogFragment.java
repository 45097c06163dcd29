/*
 * Shows a two-choice share dialog fragment. onCreateView lets the base class inflate the layout
 * named by getLayoutContentView, binds the two text views through ButterKnife, then attaches click
 * handlers that report WECHAT or QQ to an optional listener. The listener must be set with
 * setOnDialogClickListener before a tap for that tap to be reported; without one, taps still run
 * their other steps. getWidthPercent overrides the base class hook with 0.85f.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.share;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * These codes are passed as the which argument of onDialogButtonClick, and the listener tells
     * the chosen target apart by them.
     */
    public static final int WECHAT = 0;
    public static final int QQ = 1;

    @BindView(R.id.text_wechat_share)
    TextView textWechatShare;
    @BindView(R.id.text_qq_share)
    TextView textQqShare;

    public interface OnDialogClickListener {
        void onDialogButtonClick(DialogInterface dialog, int which);
    }

    private OnDialogClickListener mListener;

    public static ShareDialogFragment newInstance() {
        ShareDialogFragment fragment = new ShareDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_share_layout;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come after the base inflation and before initListener, because the click
        // handlers are attached to the bound fields, which are null until then.
        ButterKnife.bind(this, rootView);
        initListener();
        return rootView;
    }

    private void initListener() {
        textWechatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; without one, the tap only closes the dialog.
                if (mListener != null) {
                    mListener.onDialogButtonClick(getDialog(), WECHAT);
                }
                dismiss();
            }
        });

        textQqShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the WECHAT handler, this one never calls dismiss, so the dialog stays
                // showing after the listener runs.
                if (mListener != null) {
                    mListener.onDialogButtonClick(getDialog(), QQ);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected float getWidthPercent() {
        return 0.85f;
    }
}
