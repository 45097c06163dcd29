/*
 * Connects the activity's four annotated view fields to the views in its layout, and clears them
 * again. The constructor looks up each id in source and casts the view to the field's type, and it
 * fails if a view is missing. unbind nulls the fields and the target, so a second call throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class QCoinsExchangeActivity_ViewBinding<T extends QCoinsExchangeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public QCoinsExchangeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mGridlayout = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_gridlayout, "field 'mGridlayout'", GridLayout.class);
        target.mInputQqEdt = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_input_qq_edt, "field 'mInputQqEdt'", EditText.class);
        target.mInputQqEdtAgain = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_input_qq_edt_again, "field 'mInputQqEdtAgain'", EditText.class);
        target.mExchangeQBtnTv = Utils.findRequiredViewAsType(source, R.id.fund_exchange_q_btn_tv, "field 'mExchangeQBtnTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it again is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGridlayout = null;
        target.mInputQqEdt = null;
        target.mInputQqEdtAgain = null;
        target.mExchangeQBtnTv = null;

        this.target = null;
    }
}
