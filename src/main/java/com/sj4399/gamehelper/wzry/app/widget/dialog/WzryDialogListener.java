/*
 * Single-method callback through which dialogs report a button action of type T.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog;

public interface WzryDialogListener<T> {
    void onDialogButtonClick(T action);
}
