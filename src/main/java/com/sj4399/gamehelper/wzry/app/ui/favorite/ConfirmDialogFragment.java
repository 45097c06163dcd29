/*
 * A two-button confirmation dialog whose content and optional button labels come from its
 * arguments bundle. newInstance stores them, onCreateView binds the views and applies them, and
 * initListener wires the buttons. Cancel only dismisses, while confirm first hands the Dialog to
 * an OnUpdateListener set through setOnUpdateListener.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

public class ConfirmDialogFragment extends BaseDialogFragment {
    @BindView(R.id.text_dialog_comm_content)
    TextView contentTextView;
    @BindView(R.id.btn_dialog_comm_cancel)
    Button cancelDialogBtn;
    @BindView(R.id.btn_dialog_comm_sure)
    Button sureDialogBtn;
    private OnUpdateListener mOnUpdateListener;

    /**
     * Only the content is stored, so the layout's own button labels stay.
     */
    public static ConfirmDialogFragment newInstance(String data) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    /**
     * The two labels are stored under separate keys; onCreateView decides when they are used.
     */
    public static ConfirmDialogFragment newInstance(String content, String cancel, String sure) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString("setCancelDialogBtnText", cancel);
        bundle.putString("setSureDialogBtnText", sure);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_comm_layout;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound to the view that super builds from getLayoutContentView before any field
        // is used; getArguments must be non-null, which both newInstance methods ensure.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        contentTextView.setText(getArguments().getString("data"));
        // Both labels depend on the cancel text alone: with an empty or missing cancel text
        // neither changes, and with it set the sure text is applied even when it was not given.
        if (!TextUtils.isEmpty(getArguments().getString("setCancelDialogBtnText"))) {
            cancelDialogBtn.setText(getArguments().getString("setCancelDialogBtnText"));
            sureDialogBtn.setText(getArguments().getString("setSureDialogBtnText"));
        }
        initListener();
        return view;
    }

    private void initListener() {
        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener, if set (a recreated dialog has none), runs before dismiss.
                if (mOnUpdateListener != null) {
                    mOnUpdateListener.onUpdate(getDialog());
                }
                dismiss();
            }
        });
    }


    /**
     * The listener lives only in this field, not in the arguments bundle.
     */
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.mOnUpdateListener = onUpdateListener;
    }

    public interface OnUpdateListener {
        /**
         * Receives getDialog() when the confirm button is pressed.
         */
        void onUpdate(Dialog dialog);
    }
}
