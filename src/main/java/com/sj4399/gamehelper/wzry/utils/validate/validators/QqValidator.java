package com.sj4399.gamehelper.wzry.utils.validate.validators;

import android.content.Context;

import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

/**
 * Accepts a QQ number: 5 to 12 digits without a leading zero.
 */
public class QqValidator extends ResourceMessageRule {

    public QqValidator(Context context, int messageResId) {
        super(context, messageResId);
    }

    @Override
    public boolean validate(String value) {
        return ValidateUtil.isQqNumber(value);
    }
}
