/*
 * A plain dialog built on BaseDialog that shows a message with cancel and confirm buttons, where
 * confirm starts the login flow. getContentView inflates the same layout ConfirmDialogFragment
 * uses, fills in the message and attaches both click handlers.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.msg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

public class LoginDialog extends BaseDialog {

    /**
     * Defaults to empty so the one-argument constructor shows no message.
     */
    private String content = "";

    public LoginDialog(Context context) {
        super(context);
    }

    public LoginDialog(Context context, String content) {
        super(context);
        this.content=content;

    }


    @Override
    protected View getContentView() {
        View view = layoutInfater.inflate(R.layout.wzry_dialog_comm_layout, null);

        TextView contentTextView= (TextView) ButterKnife.findById(view,R.id.text_dialog_comm_content);
        contentTextView.setText(content);

        final Button cancelDialogBtn = (Button) ButterKnife.findById(view,R.id.btn_dialog_comm_cancel);
        final Button sureDialogBtn = (Button) ButterKnife.findById(view,R.id.btn_dialog_comm_sure);

        cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the dialog before starting login; mContext must be an Activity or the
                // cast throws ClassCastException.
                dismiss();
                UserManager.getInstance().login((Activity) mContext);
            }
        });

        return view;
    }
}
