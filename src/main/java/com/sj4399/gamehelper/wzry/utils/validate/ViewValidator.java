/*
 * Binds a TextView to a check on its text and to the message shown when that check fails.
 */
package com.sj4399.gamehelper.wzry.utils.validate;

import android.widget.TextView;

public abstract class ViewValidator {
    public abstract boolean isValid(String value);

    public abstract String getErrorMessage();

    public abstract TextView getView();
}
