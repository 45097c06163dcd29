/*
 * Confirmation dialog with a title, content text and one sure button, all taken from the layout
 * resource. A click is handed to the listener as a request to finish the host, together with the
 * dialog, so the listener decides what gets closed.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.dan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.BaseDialogFragment;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class DanSubmitDialogFragment extends BaseDialogFragment {

    /**
     * Kept only in this field, not in the arguments or in saved state.
     */
    private OnButtonClickListener listener;

    @BindView(R.id.sure_button)
    Button sureButton;

    @BindView(R.id.content_text)
    TextView contentText;

    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int getLayoutContentView() {
        return R.layout.wzry_dialog_segment_certification_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing or finishing is left to the listener; without one, as after a recreate, the
        // dialog just closes.
        RxViewUtil.throttleClicks(sureButton, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (listener != null) {
                    // The dialog is not dismissed here; the listener gets it through getDialog and
                    // must close it itself if needed.
                    listener.finishActivity(getDialog());
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * 设置对话框点击监听
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }


    /**
     * Single callback, named for finishing the host screen, which receives this fragment's dialog.
     */
    public interface OnButtonClickListener {
        void finishActivity(DialogInterface dialog);
    }
}
