/*
 * Shows a message with a confirm and a cancel button and reports which one was pressed through
 * OnDialogClickListener. A newInstance factory packs the message, and optionally the button texts
 * or the cancel visibility, into the arguments Bundle. onCreateView binds the views, applies those
 * arguments and then wires the click handlers in initListener. The listener must be set with
 * setOnDialogClickListener before a click to receive it, and the overridden dismiss drops it so no
 * callback arrives after the dialog closes.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.msg;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;

/**
 * 确认对话框
 */
public class ConfirmDialogFragment extends BaseDialogFragment {


    /**
     * Callback shared by both buttons; buttonType is CANCEL (0) or SURE (1).
     */
    public interface OnDialogClickListener {
        void onDialogButtonClick(DialogInterface dialog, int buttonType);
    }

    /**
     * Argument keys read in onCreateView; a missing key leaves the layout's own text or visibility
     * in place.
     */
    public final static String EXTRA_SURE_BUTTON = "sure_btn";
    public final static String EXTRA_CANCEL_BUTTON = "cancel_btn";
    public final static String EXTRA_CANCEL_DISPLAY = "cancel_btn_display";

    public static final int CANCEL = 0;
    public static final int SURE = 1;

    @BindView(R.id.text_dialog_comm_content)
    TextView contentTextView;
    @BindView(R.id.btn_dialog_comm_cancel)
    Button cancelDialogBtn;
    @BindView(R.id.btn_dialog_comm_sure)
    Button sureDialogBtn;

    private OnDialogClickListener mListener;
    /**
     * Starts true and is set false by the cancel handler; while false the confirm button no longer
     * reaches the listener.
     */
    private boolean isClickBotton = true;

    /**
     * Every factory stores the message under "data", which onCreateView reads without checking.
     */
    public static ConfirmDialogFragment newInstance(String content) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ConfirmDialogFragment newInstance(String content,String sureText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString(EXTRA_SURE_BUTTON,sureText);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isDisplay false hides the cancel button; true leaves it as the layout has it.
     */
    public static ConfirmDialogFragment newInstance(String content,String sureText,boolean isDisplay) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString(EXTRA_SURE_BUTTON,sureText);
        bundle.putBoolean(EXTRA_CANCEL_DISPLAY,isDisplay);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ConfirmDialogFragment newInstance(String content,String sureText,String cancalText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString(EXTRA_SURE_BUTTON,sureText);
        bundle.putString(EXTRA_CANCEL_BUTTON, cancalText);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnDialogClickListener(OnDialogClickListener mListener) {
        this.mListener = mListener;

    }

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_comm_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Relies on getArguments() being non-null, which holds when the fragment comes from one of
        // the newInstance factories.
        String text = getArguments().getString("data");
        contentTextView.setText(text);
        if (getArguments().containsKey(EXTRA_SURE_BUTTON)) {
            sureDialogBtn.setText(getArguments().getString(EXTRA_SURE_BUTTON));
        }
        if(getArguments().containsKey(EXTRA_CANCEL_BUTTON)){
            cancelDialogBtn.setText(getArguments().getString(EXTRA_CANCEL_BUTTON));
        }
        // The cancel button is hidden only when the flag was supplied and is false; without the
        // key it stays visible.
        if(getArguments().containsKey(EXTRA_CANCEL_DISPLAY)&&!getArguments().getBoolean(EXTRA_CANCEL_DISPLAY)){
            cancelDialogBtn.setVisibility(View.GONE);
        }
        // Handlers are attached after ButterKnife.bind because they use the bound buttons.
        initListener();


        return view;
    }

    private void initListener() {
        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks any later confirm callback from this instance.
                isClickBotton = false;

                // The listener is notified before dismiss(), because dismiss() clears mListener
                // and the callback would otherwise be lost.
                if (mListener != null) {
                    mListener.onDialogButtonClick(getDialog(),CANCEL);
                }
                dismiss();
            }
        });

        sureDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not dismiss, so the dialog stays open unless something else
                // closes it.
                if (isClickBotton) {
                    if (mListener != null) {
                        mListener.onDialogButtonClick(getDialog(), SURE);
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the listener here means a click handled after dismissal reports nothing.
        if (mListener != null) {
            mListener = null;
        }

        super.dismiss();
    }

}
