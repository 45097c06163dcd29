/*
 * Shows a title, an optional message and a single button that closes the dialog. The newInstance
 * factories store the texts in the arguments Bundle, and onViewCreated, which runs after the base
 * class has produced the view, copies them into the text views. The message view is shown only
 * when a message was supplied and is hidden otherwise, so the one-argument factory yields a
 * title-only dialog.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

public class SingleConfirmDialogFrament extends BaseDialogFragment {

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_MESSAGE = "extra_message";

    @BindView(R.id.text_dialog_confirm_title)
    TextView mTitleTextView;

    @BindView(R.id.text_dialog_confirm_content)
    TextView mContentTextView;

    @BindView(R.id.text_dialog_confirm_sure)
    Button mSureButton;


    public static SingleConfirmDialogFrament newInstance(String title) {
        SingleConfirmDialogFrament fragment = new SingleConfirmDialogFrament();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SingleConfirmDialogFrament newInstance(String title, String content) {
        SingleConfirmDialogFrament fragment = new SingleConfirmDialogFrament();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_MESSAGE, content);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns 0.9f for the base class's width setting; the permission dialogs return 0.92f.
     */
    @Override
    protected float getWidthPercent() {
        return 0.9f;
    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_single_confirm_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the views keep the text and visibility they have in the layout.
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_TITLE)) {
                mTitleTextView.setText(bundle.getString(EXTRA_TITLE));
            }

            // Visibility is set in both branches, so the view matches whether a message exists
            // regardless of how the layout declares it.
            if (bundle.containsKey(EXTRA_MESSAGE)) {
                mContentTextView.setText(bundle.getString(EXTRA_MESSAGE));
                mContentTextView.setVisibility(View.VISIBLE);
            } else {
                mContentTextView.setVisibility(View.GONE);
            }
        }

        mSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses even after the host's state has been saved, where a plain dismiss()
                // would throw IllegalStateException.
                dismissAllowingStateLoss();
            }
        });
    }
}
