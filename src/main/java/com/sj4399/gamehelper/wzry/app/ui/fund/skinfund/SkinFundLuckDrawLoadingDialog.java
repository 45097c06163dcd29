/*
 * Dialog shown while a skin fund draw is pending. Its content is the
 * wzry_dialog_luck_draw_loading_layout layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.content.Context;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.dialog.base.BaseDialog;

/**
 * 抽取皮肤基金加载中的对话框
 */

public class SkinFundLuckDrawLoadingDialog extends BaseDialog {
    public SkinFundLuckDrawLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected View getContentView() {
        // With a null parent, the inflated root's own layout params are ignored.
        return layoutInfater.inflate(R.layout.wzry_dialog_luck_draw_loading_layout,null);
    }
}
