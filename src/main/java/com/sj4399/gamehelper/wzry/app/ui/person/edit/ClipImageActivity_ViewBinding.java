/*
 * Connects ClipImageActivity's crop layout and choose button to the inflated layout and releases
 * them again. The constructor looks both up as required views, failing if either id is absent.
 * unbind clears both fields and then its own reference.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.clipimg.ClipViewLayout;
import com.sj4399.gamehelper.wzry.R;

public class ClipImageActivity_ViewBinding<T extends ClipImageActivity> implements Unbinder {

    protected T target;

    @UiThread
    public ClipImageActivity_ViewBinding(T target, View view) {
        this.target = target;
        target.clipViewLayout = Utils.findRequiredViewAsType(view, R.id.cvl_clipimage_layout, "field 'clipViewLayout'", ClipViewLayout.class);
        target.btnChoose = Utils.findRequiredViewAsType(view, R.id.btn_choose, "field 'btnChoose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.clipViewLayout = null;
        target.btnChoose = null;

        this.target = null;
    }
}
