/*
 * ButterKnife binding for DeleteConfirmDialogFrament: the constructor finds the delete message
 * TextView and assigns it. unbind nulls it and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.delete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class DeleteConfirmDialogFrament_ViewBinding<T extends DeleteConfirmDialogFrament> implements Unbinder {
    protected T target;

    @UiThread
    public DeleteConfirmDialogFrament_ViewBinding(T target, View source) {
        this.target = target;

        // Fails right away if the layout lacks this id or the view is not a TextView.
        target.deleteTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_message_delete, "field 'deleteTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.deleteTextView = null;

        this.target = null;
    }
}
