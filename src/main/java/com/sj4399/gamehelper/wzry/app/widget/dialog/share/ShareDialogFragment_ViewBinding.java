/*
 * Connects ShareDialogFragment's two share text views to their ids and later releases them. The
 * constructor looks both up in the source view as required views, and unbind clears the fields and
 * the target so the binding is released once.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShareDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.textWechatShare = Utils.findRequiredViewAsType(source, R.id.text_wechat_share, "field 'textWechatShare'", TextView.class);
        target.textQqShare = Utils.findRequiredViewAsType(source, R.id.text_qq_share, "field 'textQqShare'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textWechatShare = null;
        target.textQqShare = null;

        this.target = null;
    }
}
