/*
 * ButterKnife binding for DanAreaDialogFragment: the constructor looks up the four area TextViews
 * in the inflated view and stores them in the fragment's fields. unbind clears them again so the
 * fragment holds no views after teardown, and the binding can be cleared only once.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.dan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class DanAreaDialogFragment_ViewBinding<T extends DanAreaDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DanAreaDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, makes ButterKnife fail
        // at once with an error that names the field given in quotes.
        target.androidWechatText = Utils.findRequiredViewAsType(source, R.id.android_wechat_text, "field 'androidWechatText'", TextView.class);
        target.androidQqText = Utils.findRequiredViewAsType(source, R.id.android_qq_text, "field 'androidQqText'", TextView.class);
        target.iphoneWechatText = Utils.findRequiredViewAsType(source, R.id.iphone_wechat_text, "field 'iphoneWechatText'", TextView.class);
        target.iphoneQqText = Utils.findRequiredViewAsType(source, R.id.iphone_qq_text, "field 'iphoneQqText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.androidWechatText = null;
        target.androidQqText = null;
        target.iphoneWechatText = null;
        target.iphoneQqText = null;

        this.target = null;
    }
}
