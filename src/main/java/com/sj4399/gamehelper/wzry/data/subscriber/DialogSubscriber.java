/*
 * Adds a progress dialog to ResponseSubscriber: the constructor builds it, onStart shows it, and
 * onNext, onCompleted and the coded onError dismiss it. The context is held through a
 * WeakReference so that a pending request does not keep it reachable. Showing and dismissing both
 * check first that the context still exists.
 */
package com.sj4399.gamehelper.wzry.data.subscriber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.sj4399.gamehelper.wzry.app.widget.dialog.DialogFactory;

import java.lang.ref.WeakReference;

public abstract class DialogSubscriber<T> extends ResponseSubscriber<T> {

    private WeakReference<Context> contextRef;
    private Dialog dialog;

    public DialogSubscriber(Context context, String msg) {
        this.contextRef = new WeakReference<>(context);
        if (contextRef.get() != null) {
            // The dialog is built only while the context is alive. If it is not, dialog stays null
            // and the later null checks skip it.
            dialog = DialogFactory.createProgressDialog(contextRef.get(), msg, false);
        }
    }

    private void showDialog() {
        if (contextRef.get() == null) {
            return;
        }
        if (contextRef.get() instanceof Activity) {
            // A finishing Activity is skipped, so no dialog window is attached to a screen on its
            // way out.
            if (((Activity) contextRef.get()).isFinishing()) {
                return;
            }
        }
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissDialog() {
        if (contextRef.get() == null) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        // Rx calls onStart on the subscribing thread before any item arrives.
        showDialog();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        dismissDialog();
    }

    @Override
    public void onError(int code, String errMsg) {
        dismissDialog();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        dismissDialog();
    }
}
