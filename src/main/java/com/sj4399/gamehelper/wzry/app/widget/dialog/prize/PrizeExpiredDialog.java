/*
 * Shows a fixed notice dialog whose only action closes it. getContentView inflates the layout with
 * the inherited inflater and wires the confirm button to dismiss, so the dialog keeps no state and
 * reports nothing back.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.prize;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;

public class PrizeExpiredDialog extends BaseDialog {
    public PrizeExpiredDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        View rootView = layoutInfater.inflate(R.layout.wzry_dialog_expired_desciption, null);
        Button submitButton = ButterKnife.findById(rootView, R.id.btn_dialog_expired_sure);
        // Clicking only dismisses; no dialog listener is told about the click.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }
}
