/*
 * Shows a tip about the skin draw with a checkbox and an acknowledge button. The checkbox listener
 * records its state in isChecked, and the button writes that state to SkinConfigPreference before
 * closing, so pressing the button with the box unchecked stores false.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.skin;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;
import com.sj4399.gamehelper.wzry.data.preferences.SkinConfigPreference;

/**
 * 皮肤抽奖提示Dialog
 */
public class SkinLotteryTipDialog extends BaseDialog<Boolean> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    Button mKnowButton;
    CheckBox mNeverShowCheckBox;
    /**
     * Mirrors the checkbox and stays false until the user toggles it, which matches an unchecked
     * box.
     */
    boolean isChecked = false;

    public SkinLotteryTipDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        View rootView = layoutInfater.inflate(R.layout.wzry_dialog_skin_lottery_tip, null);
        mNeverShowCheckBox = ButterKnife.findById(rootView, R.id.checkbox_skin_never_show);
        mKnowButton = ButterKnife.findById(rootView, R.id.btn_dlg_skin_know);
        mNeverShowCheckBox.setOnCheckedChangeListener(this);
        mKnowButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.isChecked = isChecked;
        // The analytics event fires on each toggle, in either direction.
        AnalyticsManager.getInstance().trackHeroskinWindowDisappear(mContext);
    }

    @Override
    public void onClick(View v) {
        // Only this button saves the choice; closing the dialog any other way stores nothing in
        // this class.
        SkinConfigPreference.getInstance().setSkinLotteryTipShow(isChecked);
        dismiss();
    }
}
