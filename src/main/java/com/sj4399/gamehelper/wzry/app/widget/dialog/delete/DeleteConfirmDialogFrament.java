/*
 * Delete confirmation dialog: tapping the delete message reports to the listener with the dialog,
 * and the tap does nothing else. The fragment binds its own views in onCreateView and releases
 * them in onDestroyView, keeping the Unbinder between the two calls.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.delete;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

public class DeleteConfirmDialogFrament extends BaseDialogFragment {
    private OnDialogClickListener mListenner;
    private Unbinder unbinder;

    @BindView(R.id.text_dialog_message_delete)
    TextView deleteTextView;

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static DeleteConfirmDialogFrament newInstance() {
        DeleteConfirmDialogFrament fragment = new DeleteConfirmDialogFrament();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected float getWidthPercent() {
        return 0.8f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open; with one,
                // closing is up to the listener.
                if (mListenner != null) {
                    mListenner.onDialogButtonClick(getDialog());
                }
            }
        });
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_delete_confirm_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base inflates the view, so the fields are ready before
        // onViewCreated attaches the click listener.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Depends on onCreateView having run on this instance to set unbinder; after unbind the
        // bound field is null.
        unbinder.unbind();
    }

    /**
     * 设置对话框点击监听
     */
    public void setOnDialogClickListener(OnDialogClickListener dialogClickListener) {
        mListenner = dialogClickListener;
    }

    /**
     * 对话框事件接口
     */
    public interface OnDialogClickListener {
        void onDialogButtonClick(DialogInterface dialog);
    }
}
