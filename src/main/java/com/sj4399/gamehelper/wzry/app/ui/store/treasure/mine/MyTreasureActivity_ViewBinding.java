/*
 * Looks up the two views that the activity marks with @BindView and assigns them to its fields,
 * failing fast if either id is missing or has another type. unbind clears the fields and can run
 * only once; a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class MyTreasureActivity_ViewBinding<T extends MyTreasureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MyTreasureActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'ruleTextView'", TextView.class);
        target.rightMenuView = Utils.findRequiredViewAsType(source, R.id.text_titlebar_right_address, "field 'rightMenuView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ruleTextView = null;
        target.rightMenuView = null;

        // Setting target to null is what makes a repeated unbind throw.
        this.target = null;
    }
}
